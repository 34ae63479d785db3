package com.jaldavik.mobile.android.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import app.strings.StringTable;

import sf.RaisedTextSpan;

/**
 * Formats the balance as integer part, cents and currency. The cents, between the comma and the
 * first space after it, are raised and drawn at 60% size.
 */
public class SaldoViewUpperCase extends SaldoView {

    public SaldoViewUpperCase(Context context) {
        super(context);
    }

    public SaldoViewUpperCase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The TextView constructor already passed android:text through setText while every color
        // and background was still 0. Reading it again here re-applies the text with the resolved
        // style values.
        readSaldoAttribute(attrs, context);
    }

    public SaldoViewUpperCase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readSaldoAttribute(attrs, context);
    }

    private void readSaldoAttribute(AttributeSet attrs, Context context) {
        final TypedArray a =
            context.obtainStyledAttributes(attrs, new int[] {
                android.R.attr.text
            });
        
        CharSequence text;
        if ((text = a.getText(0)) != null) {
            String saldo = text.toString();
            setSaldo(saldo);
        }
        
        a.recycle();
    }

    /**
     * When called from setSaldo, the base class restyles again after this returns, using its own
     * marker test instead of the "-" test below.
     */
    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        
        CharSequence placeholder = StringTable.get(9826);
        if (text == null) {
            text = placeholder;
        }
        
        String saldowithCurr = text.toString();
        if (saldowithCurr != null) {
            int komaPosition = saldowithCurr.indexOf(',');
            int leerzeichenPosition;
            // With no space after the comma, the currency part is empty and the cents run to the
            // end. Only an empty string keeps -1 here.
            if (saldowithCurr.indexOf(' ', komaPosition + 1) == -1 && saldowithCurr.length() > 0) {
                leerzeichenPosition = saldowithCurr.length();
            }
            else {
                leerzeichenPosition = saldowithCurr.indexOf(' ', komaPosition + 1);
            }
            SpannableString spannedString = new SpannableString(saldowithCurr);
            
            // The space used is the first one after the comma. For example, "1.234,56 EUR" has the
            // comma at 5 and the space at 8: 0–5 normal, 6–8 cents, 8–12 normal, and the comma
            // itself unspanned.
            if (komaPosition != -1 && leerzeichenPosition != -1) {
                //set size for Saldo, Cent und Currency Sign
                spannedString.setSpan(new RelativeSizeSpan(1f), 0, komaPosition, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                spannedString.setSpan(new RaisedTextSpan(0.3), komaPosition + 1, leerzeichenPosition,
                                      Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                spannedString.setSpan(new RelativeSizeSpan(0.6f), komaPosition + 1, leerzeichenPosition,
                                      Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                spannedString.setSpan(new RelativeSizeSpan(1f), leerzeichenPosition, saldowithCurr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                super.setText(spannedString, type);
            }
            else if (leerzeichenPosition != -1) {
                spannedString.setSpan(new RelativeSizeSpan(1f), 0, saldowithCurr.length(),
                                      Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                super.setText(spannedString, type);
            }
            else if (komaPosition != -1) {
                spannedString.setSpan(new RelativeSizeSpan(0.8f), 0, saldowithCurr.length(),
                                      Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                super.setText(spannedString, type);
            }
            else {
                super.setText(placeholder, type);
            }
            
            int bottom = this.getPaddingBottom();
            int top = this.getPaddingTop();
            int right = this.getPaddingRight();
            int left = this.getPaddingLeft();
            //change background if text is negative
            if (saldowithCurr.contains("-")) {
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
            setPadding(left, top, right, bottom);
        }
    }
}
