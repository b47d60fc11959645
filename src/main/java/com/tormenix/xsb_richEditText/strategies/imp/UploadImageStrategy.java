/*
 * Resolves a picked image Uri to a file path. It uses the real path when that file exists and
 * otherwise copies the content into a new cache file. A null result means neither way worked.
 */
package com.tormenix.xsb_richEditText.strategies.imp;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.tormenix.xsb_richEditText.strategies.ImageStrategy;
import com.tormenix.xsb_richEditText.utils.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片先以本地文件插入正文，发帖时统一上传：能取到文件路径就用它，否则复制到缓存目录
 */
public class UploadImageStrategy implements ImageStrategy {
    @Override
    public String getImagePath(Context context, Uri uri) {
        String path = Util.GetPathFromUri4kitkat.getPath(context, uri);
        if (!TextUtils.isEmpty(path) && new File(path).exists()) return path;
        // The millisecond timestamp gives each copy its own name: are_img_, then the current time,
        // then .jpg.
        File file = new File(context.getCacheDir(), "are_img_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            // A provider that gives no stream ends with null.
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        } catch (Exception e) {
            return null;
        }
        return file.getAbsolutePath();
    }
}
