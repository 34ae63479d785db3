/*
 * Reads the system clipboard and offers what it finds through a snackbar. getFirstValidIBAN
 * returns the first clip item that passes SepaUtils.validateIbanFormat once its whitespace is
 * removed, and getFirstValidAmount turns the first numeric item into a Long via AmountUtils. The
 * two setup methods call these, show a snackbar with a formatted value, and pass the found value
 * to the caller's action when the user taps the button. Both setup methods return null when
 * nothing usable is found.
 */
package com.jaldavik.smob.android.utils

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.jaldavik.mobile.android.base.lib.StringUtils
import com.jaldavik.mobile.android.base.utils.IbanFormatter
import com.jaldavik.mobile.android.handy2handy.utils.AmountUtils
import com.jaldavik.mobile.android.model.Amount
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.lib.SepaUtils
import app.strings.O

object ClipboardUtils {

    /**
     * Used by both snackbars, so 10 * 1000 gives a 10000 ms duration that replaces LENGTH_LONG.
     */
    private const val SNACKBAR_IBAN_DURATION_SEC = 10
    private const val SECOND_IN_MS = 1000
    private val DECIMAL_DELIMITER_IS_DOT by lazy { Regex(O.a(12561)) }
    private val DECIMAL_DELIMITER_IS_KOMMA by lazy { Regex(".+(,\\d|,\\d{2})$") }
    private val REPLACE_LAST_DOT by lazy { Regex("\\.(?!.*\\.)") }

    fun setupSnackBarForValidIbanInClipboard(
        activity: Activity,
        view: View,
        action: ((String) -> Unit)?
    ): Snackbar? {
        var snackBar: Snackbar? = null
        // Returns null without building a snackbar when no clip item holds a valid IBAN.
        val clipboardText = getFirstValidIBAN(activity) ?: return snackBar
        snackBar = Snackbar.make(
            view,
            activity.getString(
                R.string.snackbar_found_iban_in_clipboard,
                IbanFormatter.format(clipboardText)
            ),
            Snackbar.LENGTH_LONG
        )
            .setAction(R.string.snackbar_found_iban_in_clipboard_action) { action?.invoke(clipboardText) }
            .setActionTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.button_background_active
                )
            )
        // Must be set after make(), because the LENGTH_LONG passed there is replaced by this
        // custom duration.
        snackBar.duration = SNACKBAR_IBAN_DURATION_SEC * SECOND_IN_MS
        snackBar.show()
        return snackBar
    }

    fun setupSnackBarForValidNumericInput(
        activity: Activity,
        view: View,
        currency: String,
        action: ((Long) -> Unit)?
    ): Snackbar? {
        var snackBar: Snackbar? = null
        val clipboardAmount = getFirstValidAmount(activity)
        // Zero means nothing was found, so a clipboard amount of exactly zero also shows no
        // snackbar.
        if (clipboardAmount == 0L) return snackBar
        snackBar = Snackbar.make(
            view,
            activity.getString(
                R.string.snackbar_found_amount_in_clipboard,
                Amount(
                    clipboardAmount, currency.ifEmpty { "EUR" }, 2
                ).toDisplayAmount()
            ),
            Snackbar.LENGTH_LONG
        )
            .setAction(R.string.snackbar_found_amount_in_clipboard_action) { action?.invoke(clipboardAmount) }
            .setActionTextColor(
                ContextCompat.getColor(
                activity,
                R.color.button_background_active
            )
            )
        snackBar.duration = SNACKBAR_IBAN_DURATION_SEC * SECOND_IN_MS
        snackBar.show()
        return snackBar
    }

    /**
     * Get the first found valid IBAN in all parts of the clipboard.
     */
    fun getFirstValidIBAN(context: Context?): String? {
        context ?: return null
        val clipboardManager =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        var clipData = clipboardManager.primaryClip ?: return null
        // Items are checked in clip order and the first match wins.
        for (i in 0 until clipData.itemCount) {
            val item = clipData.getItemAt(i) ?: continue
            // Skips items that carry no text, such as those holding only a URI or an intent.
            item.text ?: continue
            val text = item.text.toString()
            val textTrimmedWhitespaces = text.trim { it <= ' ' }
            // Removing inner whitespace lets an IBAN copied in spaced groups of four still
            // validate.
            val textTrimmedCharacters = textTrimmedWhitespaces.replace("\\s".toRegex(), "")
            if (SepaUtils.validateIbanFormat(textTrimmedCharacters)) {
                return textTrimmedCharacters
            }
        }
        return null
    }

    /**
     * Get the first found valid numeric value in all parts of the clipboard.
     */
    fun getFirstValidAmount(context: Context?): Long {
        context ?: return 0
        val clipboardManager =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        var clipData = clipboardManager.primaryClip ?: return 0
        for (i in 0 until clipData.itemCount) {
            val item = clipData.getItemAt(i) ?: continue
            item.text ?: continue
            var text = item.text.toString()
            // The last dot is swapped for a comma, so only the final dot survives as the decimal
            // delimiter.
            if (text.matches(DECIMAL_DELIMITER_IS_DOT)) {
                // replace last dot with a comma
                text = text.replace(REPLACE_LAST_DOT, ",")
            }
            val textTrimmedWhitespaces = text.trim { it <= ' ' }
            // Dots are dropped and only commas stay, so "1 234,56" becomes "1234,56".
            val textTrimmedCharacters = textTrimmedWhitespaces.replace("[\\s.]".toRegex(), "")
            // The numeric check ignores both delimiters, so "1234,56" is tested as "123456".
            if (StringUtils.isNumeric(
                    textTrimmedCharacters.trim { it <= ' ' }.replace("[.,]".toRegex(), "")
                )
            ) {
                // Values that end in a comma plus one or two digits go straight to stringToAmount.
                // Any other value is multiplied by 100, so a whole number is scaled the same way
                // as one with a decimal part.
                return if (textTrimmedCharacters.matches(DECIMAL_DELIMITER_IS_KOMMA) || textTrimmedCharacters.matches(
                        DECIMAL_DELIMITER_IS_DOT
                    )
                ) AmountUtils.stringToAmount(textTrimmedCharacters)
                else AmountUtils.stringToAmount(textTrimmedCharacters) * 100
            }
        }
        // Zero is also returned for a null context or an empty clipboard.
        return 0
    }
}
