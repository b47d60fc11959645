/*
 * Implementations may return null, and UploadImageStrategy does so when it cannot read the image.
 */
package com.tormenix.xsb_richEditText.strategies;

import android.content.Context;
import android.net.Uri;

/**
 * 选中的图片如何进入正文：返回插入用的本地路径（发帖时再上传）
 */
public interface ImageStrategy {
    String getImagePath(Context context, Uri uri);
}
