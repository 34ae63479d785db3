/*
 * Holds the latest detection of one barcode and draws its bounding box, mapped into overlay
 * coordinates, as a stroked rectangle.
 */
package com.jaldavik.mobile.android.base.qrcodescan.core;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.google.android.gms.vision.barcode.Barcode;

/**
 * Draws the frame around a detected barcode in the overlay, in the next of the given colours.
 */
public class BarcodeGraphic extends GraphicOverlay.Graphic {

    /**
     * Shared by all graphics: each new one advances it before picking its colour, so with three
     * colours the first graphic gets index 1, then 2, then 0.
     */
    private static int colorIndex = 0;

    private final Paint rectPaint = new Paint();
    /**
     * Volatile because updateItem and draw may run on different threads; draw reads it once, so
     * one frame uses one barcode.
     */
    private volatile Barcode barcode;

    public BarcodeGraphic(GraphicOverlay<?> overlay, int[] colors) {
        super(overlay);
        int[] palette = colors == null || colors.length == 0 ? new int[] {Color.RED} : colors;
        colorIndex = (colorIndex + 1) % palette.length;
        rectPaint.setColor(palette[colorIndex]);
        rectPaint.setStyle(Paint.Style.STROKE);
        rectPaint.setStrokeWidth(4.0f);
    }

    public Barcode getBarcode() {
        return barcode;
    }

    public void updateItem(Barcode barcode) {
        this.barcode = barcode;
        postInvalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        Barcode current = barcode;
        if (current == null) {
            return;
        }
        RectF rect = new RectF(current.getBoundingBox());
        rect.left = translateX(rect.left);
        rect.top = translateY(rect.top);
        rect.right = translateX(rect.right);
        rect.bottom = translateY(rect.bottom);
        canvas.drawRect(rect, rectPaint);
    }
}
