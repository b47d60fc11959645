package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Stand-in for UMeng share's image (UMeng share SDK, not served): a bitmap or an image URL.
 */
public class UMImage extends BaseMediaObject {
    private Bitmap bitmap;

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public UMImage(Context context, String imageUrl) {
        this.url = imageUrl;
    }

    public Bitmap asBitmap() {
        return bitmap;
    }
}
