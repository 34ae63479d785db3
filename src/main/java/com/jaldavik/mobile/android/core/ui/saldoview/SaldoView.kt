package com.jaldavik.mobile.android.core.ui.saldoview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.jaldavik.mobile.android.core.ui.R

/**
 * SaldoView zeigt ein Guthaben farblich unterschiedlich an, je nachdem ob es sich um ein positives oder negatives Saldo
 * handelt. Außerdem kann es einen aktiven und inaktiven Status einnehmen.
 */
@Suppress("unused")
open class SaldoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    AppCompatTextView(context, attrs, defStyle) {

    /**Text des Saldos*/
    private var saldo: String = ""

    /**Drawable passend zu einem positiven Saldo*/
    protected var positiveSaldo: Int = 0

    /**Drawable passend zu einem negativen Saldo*/
    protected var negativeSaldo: Int = 0

    /**Drawable passend zu einem inaktiven positiven Saldo*/
    protected var positiveInactiveSaldo: Int = 0

    /**Drawable passend zu einem inaktiven negativen Saldo*/
    protected var negativeInactiveSaldo: Int = 0

    /**Schriftfarbe für einen positiven Saldo*/
    protected var positiveTextColor: Int = 0

    /**Schriftfarbe für einen negativen Saldo*/
    protected var negativeTextColor: Int = 0

    /**Schriftfarbe für einen inaktiven positiven Saldo*/
    protected var positiveInactiveTextColor: Int = 0

    /**Schriftfarbe für einen inaktiven negativen Saldo*/
    protected var negativeInactiveTextColor: Int = 0

    /**Kennzeichen, ob gerade ein aktiver oder inaktiver Saldo angezeigt werden soll*/
    protected var earmarked: Boolean = false
        set(value) {
            // Re-applies the stored text, so the background and color follow the new state right
            // away.
            field = value
            setSaldo(saldo)
        }

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.SaldoView)
        positiveSaldo = array.getResourceId(R.styleable.SaldoView_positiveBackground, positiveSaldo)
        negativeSaldo = array.getResourceId(R.styleable.SaldoView_negativeBackground, negativeSaldo)
        // An inactive background that is not set falls back to the active one read just above, so
        // these reads must stay after the active ones.
        positiveInactiveSaldo = array.getResourceId(R.styleable.SaldoView_positiveInactiveBackground, positiveSaldo)
        negativeInactiveSaldo = array.getResourceId(R.styleable.SaldoView_negativeInactiveBackground, negativeSaldo)
        positiveTextColor = array.getColor(R.styleable.SaldoView_positiveTextColor, positiveTextColor)
        negativeTextColor = array.getColor(R.styleable.SaldoView_negativeTextColor, negativeTextColor)
        // The inactive text colors use the same fallback, so the order matters here too.
        positiveInactiveTextColor = array.getColor(R.styleable.SaldoView_positiveInactiveTextColor, positiveTextColor)
        negativeInactiveTextColor = array.getColor(R.styleable.SaldoView_negativeInactiveTextColor, negativeTextColor)
        // The setter restyles with the still-empty saldo; the real saldo is applied right after.
        earmarked = array.getBoolean(R.styleable.SaldoView_earmarked, false)

        // A missing saldo attribute yields null, which setSaldo shows as empty text.
        setSaldo(array.getString(R.styleable.SaldoView_saldo))
        array.recycle()

        isSingleLine = true
        ellipsize = null
    }

    /**
     * Setzen des Betrages der entsprechend passend angezeigt wird
     * @param saldo Wert des Saldos
     */
    fun setSaldo(saldo: String?) {
        var saldoToUse = saldo

        if (saldoToUse == null)
            saldoToUse = ""

        this.saldo = saldoToUse
        text = saldoToUse
        // Setting a background resource can replace the padding with the drawable's own, so the
        // padding is saved here and restored at the end.
        val bottom = paddingBottom
        val top = paddingTop
        val right = paddingRight
        val left = paddingLeft
        // Any minus sign anywhere in the text marks the value as negative, e.g. "-12,50 EUR";
        // empty text counts as positive.
        if (saldoToUse.contains("-")) {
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
