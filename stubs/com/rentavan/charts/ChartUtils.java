package com.rentavan.charts;

import android.graphics.Canvas;
import android.graphics.Paint;

/*
 * Stand-in for part of the chart library com.rentavan.charts (not on Maven Central; the tree holds
 * only its Tooltip): the members the charting fragments call, drawn plainly by ChartView.
 */
/** Drawing helpers. */
public final class ChartUtils {
    private ChartUtils() {
    }

    /** Draws text of one or more lines centred on the point. */
    public static void drawText(Canvas canvas, String text, int x, int y, Paint paint) {
        String[] lines = text.split("\n");
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float lineHeight = metrics.descent - metrics.ascent;
        float top = y - lineHeight * lines.length / 2f - metrics.ascent;
        Paint.Align align = paint.getTextAlign();
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], x, top + i * lineHeight, paint);
        }
        paint.setTextAlign(align);
    }
}
