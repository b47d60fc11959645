/*
 * Wraps an image in an ImageSpan whose source string is the image path, and keeps that path so
 * getImagePath can return it. A bitmap is first turned into a drawable sized to its own intrinsic
 * dimensions.
 */
package com.tormenix.xsb_richEditText.spans;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 正文中的图片：imagePath 为本地文件（待上传）或网络地址，转 HTML 时为 img 的 src
 */
public class AreImageSpan extends ImageSpan {
    private final String imagePath;

    public AreImageSpan(Context context, Bitmap bitmap, String imagePath) {
        this(drawable(context, bitmap), imagePath);
    }

    private static Drawable drawable(Context context, Bitmap bitmap) {
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        // ImageSpan measures itself from the drawable's bounds, so without them the image would
        // take up no space.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    public AreImageSpan(Drawable drawable, String imagePath) {
        super(drawable, imagePath);
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return imagePath;
    }
}
