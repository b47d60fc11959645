/*
 * Makes a blurred, smaller copy of a bitmap for Glide. transform draws the source into a pooled
 * bitmap shrunk by sampling, then runs blur three times, once along the rows and once along the
 * columns on each pass; repeated box passes approximate a Gaussian blur. The result keeps the
 * reduced size. equals, hashCode and updateDiskCacheKey all depend on both radius and sampling, so
 * Glide caches each setting apart.
 */
package com.pribevan.xsb_mine.transform;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that blurs: the picture is scaled down by sampling, then box-blurred with
 * the given radius (a few passes of a running average over rows and columns).
 */
public class BlurTransformation extends BitmapTransformation {
    private final int sampling;
    private final int radius;

    public BlurTransformation(int sampling, int radius) {
        // Both values are clamped to at least 1: sampling divides the sizes, so 0 would divide by
        // zero, and radius sets the window 2r+1, so 0 would not blur at all.
        this.sampling = Math.max(1, sampling);
        this.radius = Math.max(1, radius);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Example: a 1080x720 source with sampling 4 gives 270x180; Math.max keeps a tiny source
        // at least 1 px on each side.
        int width = Math.max(1, toTransform.getWidth() / sampling);
        int height = Math.max(1, toTransform.getHeight() / sampling);
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas by 1/sampling makes the whole source fit the smaller bitmap, and the
        // filter flag smooths the downscale.
        canvas.scale(1f / sampling, 1f / sampling);
        canvas.drawBitmap(toTransform, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int pass = 0; pass < 3; pass++) {
            // A step of 1 with a line step of width walks each row; the next call swaps the two so
            // that it walks each column.
            blur(pixels, width, height, 1, width);
            blur(pixels, height, width, width, 1);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Running average of each line (length values, step apart; lines lineStep apart).
     */
    private void blur(int[] pixels, int length, int lines, int step, int lineStep) {
        int r = Math.min(radius, length - 1);
        int[] line = new int[length];
        for (int l = 0; l < lines; l++) {
            int base = l * lineStep;
            // Copying the line first keeps the reads on the original values while pixels is
            // rewritten in place.
            for (int i = 0; i < length; i++) line[i] = pixels[base + i * step];
            // Each of the four 8-bit channels, alpha included, is averaged on its own by shifting
            // 0, 8, 16 and 24 bits.
            for (int shift = 0; shift < 32; shift += 8) {
                int sum = 0;
                // Seeds the window for position 0; indexes outside the line are clamped to the
                // edge, so edge pixels count several times. Example: with r=2 the sum takes
                // line[0] three times plus line[1] and line[2].
                for (int i = -r; i <= r; i++) sum += (line[Math.max(0, Math.min(length - 1, i))] >>> shift) & 0xff;
                for (int i = 0; i < length; i++) {
                    int p = base + i * step;
                    // Replaces only this channel's byte with the window mean; the integer division
                    // truncates.
                    pixels[p] = (pixels[p] & ~(0xff << shift)) | ((sum / (2 * r + 1)) << shift);
                    // Slides the window one step by adding the value that enters at i+r+1 and
                    // removing the one that leaves at i-r, both clamped to the ends, so each pixel
                    // costs constant time whatever the radius.
                    sum += ((line[Math.min(length - 1, i + r + 1)] >>> shift) & 0xff) - ((line[Math.max(0, i - r)] >>> shift) & 0xff);
                }
            }
        }
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Writes the same string that hashCode uses, so disk cache entries and equality agree on
        // both settings.
        messageDigest.update(("BlurTransformation" + radius + sampling).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius && ((BlurTransformation) o).sampling == sampling;
    }

    @Override
    public int hashCode() {
        return ("BlurTransformation" + radius + sampling).hashCode();
    }
}
