package com.jaldavik.mobile.android.berater;

import android.graphics.Bitmap;

/** Helpers for the consultant's picture. */
public final class BeraterAssetHelper {

    private BeraterAssetHelper() {
    }

    /**
     * The picture cut to the smallest rectangle that holds all its pixels that are not fully
     * transparent; a picture without such pixels is returned as it is.
     */
    public static Bitmap cropBitmapTransparency(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        int minX = width, minY = height, maxX = -1, maxY = -1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if ((pixels[y * width + x] >>> 24) != 0) {
                    minX = Math.min(minX, x);
                    maxX = Math.max(maxX, x);
                    minY = Math.min(minY, y);
                    maxY = Math.max(maxY, y);
                }
            }
        }
        if (maxX < 0) {
            return source;
        }
        return Bitmap.createBitmap(source, minX, minY, maxX - minX + 1, maxY - minY + 1);
    }
}
