/*
 * Shows a balance string as single-line text and colors it from four background and text-color
 * pairs. The pair is chosen by two things: whether the string contains the text from
 * StringTable.get(13573), and whether the view is earmarked. The constructors read every color and
 * background from the style attributes first and only then apply the earmarked flag and balance,
 * because setSaldo reads those fields. setEarmarked re-runs setSaldo on the stored string, so
 * either setter can be called in any order afterwards.
 */
package com.jaldavik.mobile.android.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import app.strings.StringTable;

import com.jaldavik.mobile.android.base.R;

public class SaldoView extends TextView {

    protected boolean earmarked;
    protected int negativeBackground;
    protected int positiveBackground;

    protected int negativeTextColor;
    protected int positiveTextColor;

    protected int positiveInactiveTextColor;
    protected int negativeInactiveTextColor;

    protected int negativeInactiveBackground;
    protected int positiveInactiveBackground;

    private String saldo;

    /**
     * No XML attributes are given here, so the text colors come from the color resources, every
     * background stays 0 and earmarked stays false; setBackgroundResource(0) then clears the
     * background.
     */
    public SaldoView(Context context) {
        super(context);
        readStyleAttributes(context, null);
    }

    public SaldoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readStyleAttributes(context, attrs);
    }

    public SaldoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readStyleAttributes(context, attrs);
    }

    private void readStyleAttributes(Context context, AttributeSet attrs) {
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SaldoView);

        positiveBackground = a.getResourceId(R.styleable.SaldoView_positiveBackground, 0);
        negativeBackground = a.getResourceId(R.styleable.SaldoView_negativeBackground, 0);

        // Each inactive background falls back to its active one. Without an inactive attribute,
        // earmarking leaves the background unchanged.
        positiveInactiveBackground = a.getResourceId(R.styleable.SaldoView_positiveInactiveBackground,
                                                     positiveBackground);
        negativeInactiveBackground = a.getResourceId(R.styleable.SaldoView_negativeInactiveBackground,
                                                     negativeBackground);

        // default colors from the color resources
        positiveTextColor = context.getResources().getColor(R.color.positiv);
        negativeTextColor = context.getResources().getColor(R.color.negativ);

        // override defaults with the .xml attributes
        positiveTextColor = a.getColor(R.styleable.SaldoView_positiveTextColor, positiveTextColor);
        negativeTextColor = a.getColor(R.styleable.SaldoView_negativeTextColor, negativeTextColor);

        // Inactive colors also fall back to the already resolved active colors, which may
        // themselves come from the color resources above.
        positiveInactiveTextColor = a.getColor(R.styleable.SaldoView_positiveInactiveTextColor, positiveTextColor);
        negativeInactiveTextColor = a.getColor(R.styleable.SaldoView_negativeInactiveTextColor, negativeTextColor);
        // During construction saldo is still null here, so the setSaldo inside setEarmarked
        // returns at once. The real styling happens on the next line, once both the flag and the
        // string are known.
        setEarmarked(a.getBoolean(R.styleable.SaldoView_earmarked, false));
        setSaldo(a.getString(R.styleable.SaldoView_saldo));

        // Recycled only after the last attribute read, since the TypedArray must not be used
        // afterwards.
        a.recycle();
        // set custom attributes
        setSingleLine(true);
        setEllipsize(null);
    }


    public void setSaldo(String saldo) {
        this.saldo = saldo;
        // A null balance only clears the stored field. The text, background and colors shown stay
        // as they were.
        if (saldo != null) {
            setText(saldo);
            // retrieve the individual padding so it can be re-set below.
            int bottom = this.getPaddingBottom();
            int top = this.getPaddingTop();
            int right = this.getPaddingRight();
            int left = this.getPaddingLeft();
            // A balance that contains the StringTable.get(13573) text gets the negative pair; any
            // other string, including an empty one, gets the positive pair.
            if (saldo.contains(StringTable.get(13573))) {
                if (earmarked) {
                    setBackgroundResource(negativeInactiveBackground);
                    setTextColor(negativeInactiveTextColor);
                }
                else {
                    setBackgroundResource(negativeBackground);
                    setTextColor(negativeTextColor);
                }
            }
            else {
                if (earmarked) {
                    setBackgroundResource(positiveInactiveBackground);
                    setTextColor(positiveInactiveTextColor);
                }
                else {
                    setBackgroundResource(positiveBackground);
                    setTextColor(positiveTextColor);
                }
            }
            // Re-applies the saved padding, because setBackgroundResource can replace it with the
            // new drawable's own padding.
            setPadding(left, top, right, bottom);
        }
    }

    public void setEarmarked(boolean earmarked) {
        this.earmarked = earmarked;
        // Restyles the current balance with the new flag; when no balance has been set yet, this
        // only stores the flag.
        setSaldo(saldo);
    }
}
