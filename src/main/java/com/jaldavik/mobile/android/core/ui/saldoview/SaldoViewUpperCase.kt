/*
 * Shows a balance with the part before the comma at full size and the decimal digits raised and
 * shrunk, then colours background and text by sign and by the earmarked flag. The constructor
 * reads android:text and hands it to setSaldo, whose assignment to text lands in the overridden
 * setText. setText finds the first comma and the first space after it, builds the spans from those
 * two positions and then reapplies the same sign-and-state styling as the parent, keeping the
 * current padding.
 */
package com.jaldavik.mobile.android.core.ui.saldoview

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.widget.TextView

/**
 * SaldoView zeigt ein Guthaben farblich unterschiedlich an, je nachdem ob es sich um ein positives oder negatives Saldo
 * handelt. Außerdem kann es einen aktiven und inaktiven Status einnehmen. Hierbei wird das Saldo in die Werte vor dem Komma
 * sowie Nachkommastellen unterteilt.
 * Format: xxx.xxx,xx Euro
 */
@Suppress("unused")
class SaldoViewUpperCase @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    SaldoView(context, attrs, defStyle) {


    init {
        if (attrs != null)
            // Skipped for code-only construction, where the text is set later through setSaldo.
            setTextAttribute(attrs, context)
    }

    /**
     * Textattribut setzen, welches den Zeichen-Text enthält
     * @param attrs Attribute
     * @param context Context
     */
    private fun setTextAttribute(attrs: AttributeSet, context: Context) {
        val array = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
        if (array.getText(0) != null) {
            setSaldo(array.getText(0).toString())
        }
        array.recycle()
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {

        val startText: String = text?.toString() ?: ""

        val indexOfComma = startText.indexOf(',')

        // With no comma, indexOfComma is -1, so the search starts at index 0 and finds any space.
        val indexOfSpace = startText.indexOf(' ', indexOfComma + 1)
        // without a space the decimal places reach up to the end of the text
        val currencySeparatorIndex = if (indexOfSpace == -1 && startText.isNotEmpty())
            startText.length
        else
            indexOfSpace

        val spannableString = SpannableString(startText)

        // Text to Spannable
        if (indexOfComma != -1 && currencySeparatorIndex != -1) {
            spannableString.setSpan(
                RelativeSizeSpan(1.0f),
                0, indexOfComma,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            spannableString.setSpan(
                SuperscriptSpanAdjuster(0.3),
                indexOfComma + 1, currencySeparatorIndex,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            spannableString.setSpan(
                RelativeSizeSpan(0.6f),
                indexOfComma + 1, currencySeparatorIndex,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            spannableString.setSpan(
                RelativeSizeSpan(1.0f),
                currencySeparatorIndex, startText.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            super.setText(spannableString, type)
        } else if (currencySeparatorIndex != -1) {
            spannableString.setSpan(
                RelativeSizeSpan(1.0f),
                0, startText.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            super.setText(spannableString, type)

        } else if (indexOfComma != -1) {
            spannableString.setSpan(
                RelativeSizeSpan(0.8f),
                0, startText.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            super.setText(spannableString, type)
        } else {
            super.setText("", type)
        }

        // Saved because setBackgroundResource can replace the view's padding with the drawable's,
        // and the values are restored afterwards.
        val bottom = paddingBottom
        val top = paddingTop
        val right = paddingRight
        val left = paddingLeft
        // Any minus anywhere in the text counts as negative.
        if (startText.contains("-")) {
            if (earmarked) {
                setBackgroundResource(negativeInactiveSaldo)
                setTextColor(negativeInactiveTextColor)
            } else {
                setBackgroundResource(negativeSaldo)
                setTextColor(negativeTextColor)
            }

        } else {
            if (earmarked) {
                setBackgroundResource(positiveInactiveSaldo)
                setTextColor(positiveInactiveTextColor)
            } else {
                setBackgroundResource(positiveSaldo)
                setTextColor(positiveTextColor)
            }
        }

        setPadding(left, top, right, bottom)
    }
}
