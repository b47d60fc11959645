/*
 * Shows a video as an ImageSpan of its cover while keeping the video path, which getVideoPath
 * returns without the prefix. A missing cover bitmap is replaced by a black placeholder.
 */
package com.tormenix.xsb_richEditText.spans;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 正文中的视频，显示为封面图：videoPath 为本地文件（待上传）或网络地址（remotePath 为已上传的地址，可为空）；转 HTML 时为 video 的 src（见 AREditText.getHtml）
 */
public class AreVideoSpan extends ImageSpan {
    /**
     * 视频在 ImageSpan 的 source 中的前缀，用来与图片区分
     */
    public static final String SOURCE_PREFIX = "are-video:";
    private final String videoPath;

    public AreVideoSpan(Context context, Bitmap cover, String videoPath, String remotePath) {
        this(cover(context, cover), videoPath, remotePath);
    }

    public AreVideoSpan(Drawable cover, String videoPath, String remotePath) {
        // getSource therefore returns SOURCE_PREFIX followed by the path, while getVideoPath
        // returns the bare path.
        super(cover, SOURCE_PREFIX + videoPath);
        this.videoPath = videoPath;
    }

    private static Drawable cover(Context context, Bitmap bitmap) {
        if (bitmap != null) {
            BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            return drawable;
        }
        // The placeholder is half the screen width with a 16:9 shape. On a 1080-pixel-wide screen
        // it is 540 by 303, because integer division drops the fraction of 303.75.
        int width = context.getResources().getDisplayMetrics().widthPixels / 2;
        ColorDrawable drawable = new ColorDrawable(Color.BLACK);
        drawable.setBounds(0, 0, width, width * 9 / 16);
        return drawable;
    }

    public String getVideoPath() {
        return videoPath;
    }
}
