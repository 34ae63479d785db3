package com.jaldavik.mobile.android.core.ui.saldoview

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * Modifiziert den Text so, dass er hoch gestellt wird
 */
@Suppress("unused")
class SuperscriptSpanAdjuster
/**
 * Konstruktor übergibt ratio. Ratio bestimmt wie stark der Text verschoben werden soll
 * @param ratio
 */(private val ratio: Double = 0.toDouble()) : MetricAffectingSpan() {

    /**
     * Verschiebt die Grundlinie beim Zeichnen
     * @param paint TextPaint
     */
    override fun updateDrawState(paint: TextPaint) {
        //das ratio-fache von ascent (Abstand der Oberkante zur Grundlinie, negativ)
        paint.baselineShift += (paint.ascent() * ratio).toInt()
    }

    /**
     * Verschiebt die Grundlinie beim Messen
     * @param paint TextPaint
     */
    override fun updateMeasureState(paint: TextPaint) {
        // Ascent is negative, so a positive ratio moves the text up: an ascent of -40 px with
        // ratio 0.3 gives a shift of -12. The shift is also applied while measuring, so the layout
        // matches the drawing.
        paint.baselineShift += (paint.ascent() * ratio).toInt()
    }
}
