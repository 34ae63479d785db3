package com.jaldavik.mobile.android.mka.presentation

import android.content.res.Resources
import android.text.Editable
import android.util.TypedValue
import android.widget.TextView
import com.google.android.material.R
import com.google.android.material.snackbar.Snackbar
import com.jaldavik.mobile.android.mka.domain.model.account.InterestRate
import com.jaldavik.mobile.android.mka.presentation.utils.FormattingUtils
import kotlin.math.pow

/**
 * Formats the rate with [forceDecimalPlaces] decimal places, or with its own decimal places if none are given
 */
fun InterestRate.format(forceDecimalPlaces: Int? = null): String {
    val decimalPlaces = forceDecimalPlaces ?: this.decimalPlaces
    // Rescales the stored value to the target places, e.g. value 125 at 2 places forced to 3 gives
    // 1250; forcing fewer places truncates, 125 forced to 1 gives 12.
    val factor = 10.0.pow(decimalPlaces - this.decimalPlaces)
    val convertedRate = FormattingUtils.longToBigDecimal((value * factor).toLong(), decimalPlaces)
    return FormattingUtils.bigDecimalToString(convertedRate, decimalPlaces)
}

/**
 * convert [Editable] to a [CharArray]
 */
fun Editable.toCharArray(): CharArray {
    val charArray = CharArray(length)
    // Copies all characters into a new array without building a String.
    getChars(0, charArray.size, charArray, 0)
    return charArray
}

/**
 * Set maxLines for [Snackbar]
 */
fun Snackbar.maxLines(maxLines: Int): Snackbar {
    // Uses the Material library's own text view id.
    view.findViewById<TextView>(R.id.snackbar_text).maxLines = maxLines
    return this
}

/**
 * Convert dp to pixels
 */
fun Float.dipToPx(resources: Resources): Float = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    this,
    resources.displayMetrics
)
