package com.google.android.gms.vision.barcode;

import android.graphics.Rect;

/**
 * Stand-in for Mobile Vision's barcode: its format, its text and where it lies in the frame.
 */
public class Barcode {

    public static final int ALL_FORMATS = 0;
    public static final int DATA_MATRIX = 16;
    public static final int QR_CODE = 256;

    public int format;
    public String rawValue;
    public String displayValue;
    private final Rect boundingBox;

    public Barcode(int format, String rawValue, Rect boundingBox) {
        this.format = format;
        this.rawValue = rawValue;
        this.displayValue = rawValue;
        this.boundingBox = boundingBox;
    }

    public Rect getBoundingBox() {
        return new Rect(boundingBox);
    }
}
