/*
 * Validates, parses and formats euro amounts held as whole cents. Parsing keeps only the digits of
 * the input, so separators are dropped and "12,50" becomes 1250. Formatting goes through
 * CurrencyUtils with the EUR code. AmountTextWatcher runs each edited text through the same parse,
 * formats it and hands the result to its callback.
 */
package com.jaldavik.mobile.android.handy2handy.utils;

import android.text.Editable;
import android.text.TextWatcher;

import com.jaldavik.mobile.android.nbfutilities.utils.CurrencyUtils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.regex.Pattern;

import app.strings.StringTable;

public class AmountUtils
{
    public static final String CURRENCY_EUR = "EUR";

    /**
     * Compiled once from a string table entry and kept as its pattern string, so a malformed
     * pattern fails when the class loads rather than on first validation.
     */
    public static final String PATTERN_AMOUNT_DE =
        Pattern.compile(StringTable.get(16491)).pattern();

    /**
     * Rejects null, text that does not match the whole pattern, and amounts that parse to zero or
     * overflow.
     */
    public static boolean validAmount(String amountStr)
    {
        return amountStr != null
                && Pattern.matches(PATTERN_AMOUNT_DE, amountStr)
                && stringToAmount(amountStr) > 0;
    }

    public static String amountToString(long cents)
    {
        return amountToStringWithCents(cents);
    }

    public static String amountToStringWithCents(long cents)
    {
        BigDecimal amount = CurrencyUtils.longToBigDecimal(cents,
                CURRENCY_EUR);
        return CurrencyUtils.bigDecimalToString(amount,
                CURRENCY_EUR, false);
    }

    /**
     * Reads all digits as cents, so "1.234,56" gives 123456; text without digits or above
     * Long.MAX_VALUE gives 0 instead of throwing.
     */
    public static long stringToAmount(String amountStr)
    {
        String remainingDigits = amountStr.replaceAll("[\\D]", "");
        BigInteger convertedAmount = new BigInteger(remainingDigits.isEmpty()
                ? "0" : remainingDigits);
        if (remainingDigits.isEmpty()
                || convertedAmount.compareTo(BigInteger.valueOf(Long.MAX_VALUE)) > 0)
        {
            return 0;
        }
        else {
            return Long.parseLong(remainingDigits);
        }
    }

    /**
     * TextWatcher that reformats an entered amount and passes it on to its callback.
     */
    public static class AmountTextWatcher implements TextWatcher
    {
        private AmountTextWatcherCallback callback;
        CharSequence oldText;

        public AmountTextWatcher(AmountTextWatcherCallback callback)
        {
            this.callback = callback;
            // getAmountString must not return null here, because afterTextChanged calls toString
            // on the stored text.
            this.oldText = callback.getAmountString();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!s.toString().equals(oldText.toString())) {
                String formatted = CurrencyUtils.formatLongToStringAsBigDecimal(
                        stringToAmount(s.toString()));
                // The stored text is refreshed from the callback before afterAmountChanged runs,
                // and later edits that equal it are skipped.
                oldText = callback.getAmountString();
                callback.afterAmountChanged(formatted,
                        StringTable.get(19123));
            }
        }
    }

    public interface AmountTextWatcherCallback
    {
        String getAmountString();

        void afterAmountChanged(String formattedAmount, String extra);
    }
}
