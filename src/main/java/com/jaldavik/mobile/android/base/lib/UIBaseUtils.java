/*
 * Static helpers for views and strings: showing and hiding the soft keyboard, hiding every view
 * that shares a tag when a text is blank, making part of a TextView clickable, swapping a
 * background while keeping padding, and normalising or masking phone and card numbers. The methods
 * share no state except the pattern loaded once from the string table for maskAccountNumber, and
 * none of them needs another to be called first.
 */
package com.jaldavik.mobile.android.base.lib;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.jaldavik.mobile.android.commons.logging.LogUtils;

import java.util.ArrayList;
import java.util.List;

import app.strings.StringTable;

public class UIBaseUtils
{
    /**
     * Pattern a 16-character account number must match before maskAccountNumber masks it; it is
     * loaded once, when the class initialises.
     */
    private static String regexCreditCardNumber = StringTable.get(15975);
    private static final String TAG = LogUtils.getLogTag(UIBaseUtils.class);

    /**
     * Only clears the canvas to transparent and reports success with true.
     */
    public static boolean createThumbnail(ContextWrapper inContext, Bitmap inMask,
            Canvas thumbPlaceHolder)
    {
        boolean result = true;

        // fill placeholder with color (transparent)
        thumbPlaceHolder.drawColor(Color.TRANSPARENT);

        return result;

    }

    public static void showKeyboard(TextView input, Context context)
    {
        // Any throwable from the service lookup or the call is caught and dropped, so the caller
        // gets no sign that the keyboard did not show.
        try
        {
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        }
        catch (Throwable e)
        {

        }
    }

    public static void hideKeyboard(View view, Context context)
    {
        try
        {
            // Uses the same error handling as showKeyboard; the token of view's window identifies
            // which window's keyboard to close.
            InputMethodManager imm1 = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm1.hideSoftInputFromWindow(view.getWindowToken(),
                                         InputMethodManager.HIDE_NOT_ALWAYS);
        }
        catch (Throwable e)
        {

        }
    }

    public static void hideGroupIfTextIsEmpty(TextView view, String text, View rootView)
    {

        // True means the text is null or blank, so the group is hidden: "  " trims to length 0 and
        // gives GONE, while " a " gives VISIBLE.
        boolean visibility = !(text != null && text.trim().length() != 0);

        // The text is written only when it will be shown, so a hidden view keeps its old text.
        if (visibility == false) {
            view.setText(text);
        }

        int intVisibility = visibility ? View.GONE : View.VISIBLE;

        List<View> views = new ArrayList<>();

        // A plain View can only match itself; a ViewGroup is searched through all of its
        // descendants.
        if (!(rootView instanceof ViewGroup))  {
           View found = rootView.findViewWithTag(view.getTag());
           if (found != null) {
               views.add(found);
           }
        }
        else {
            // Views with a null tag never match here, so if view has no tag nothing is hidden or
            // shown.
            views = UIBaseUtils.getViewsByTag((ViewGroup) rootView, view.getTag());

        }


        for (View currentView : views) {
            currentView.setVisibility(intVisibility);
        }
    }

    /**
     * Depth-first search of every descendant of root, with root itself excluded, whose tag equals
     * the given tag by equals. A child group's matches are added before the group itself.
     */
    public static List<View> getViewsByTag(ViewGroup root, Object tag) {
        ArrayList<View> views = new ArrayList<>();
        final int childCount = root.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = root.getChildAt(i);
            if (child instanceof ViewGroup) {
                views.addAll(getViewsByTag((ViewGroup) child, tag));
            }

            final Object tagObj = child.getTag();
            if (tagObj != null && tagObj.equals(tag)) {
                views.add(child);
            }
        }
        return views;
    }

    /**
     * Keeps only digits and restores a leading plus if the trimmed input began with one, so " +49
     * (30) 12-34 " gives "+49301234". Null, empty or blank input gives an empty string.
     */
    public static String formatPhoneNumberForDial(String input)
    {
        String phoneNumber = null;

        if (input == null || input.length() == 0
                || input.trim().length() == 0)
        {
            phoneNumber = "";
        }
        else
        {
            String isAppendPlus = "";
            if (input.trim().startsWith("+"))
                isAppendPlus = "+";

            phoneNumber = input.trim().replaceAll("[^0-9]", "");
            phoneNumber = new StringBuffer().append(isAppendPlus).append(
                    phoneNumber).toString();
        }

        return phoneNumber;
    }

    /**
     * Attaches a click span to the first occurrence of textToSetClickable in the view's current
     * text; for example, text "Read the terms" and "terms" give start 9 and end 14. If the text is
     * not found, the method returns without changing anything.
     */
    public static void setClickableTextView(TextView textView,
            String textToSetClickable, SFClickableSpan.OnClickListener listener)
    {
        CharSequence text = textView.getText();
        String string = text.toString();

        SFClickableSpan span = new SFClickableSpan(listener);

        int start = string.indexOf(textToSetClickable);
        int end = start + textToSetClickable.length();

        if (start == -1)
        {
            return;
        }

        // Spannable text is changed in place; any other text is copied into a SpannableString and
        // set back, because plain strings cannot carry spans.
        if (text instanceof Spannable)
        {
            ((Spannable) text).setSpan(span, start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        else
        {
            SpannableString s = SpannableString.valueOf(text);
            s.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(s);
        }

        MovementMethod m = textView.getMovementMethod();

        // Spans receive clicks only under a LinkMovementMethod; an existing one is kept.
        if ((m == null) || !(m instanceof LinkMovementMethod))
        {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Replaces the view's text with textToSetClickable and spans the range from start to end,
     * which must lie within that string; a start of -1 leaves the view untouched.
     */
    public static void setClickableTextView(TextView textView,
            String textToSetClickable, int start, int end,
            SFClickableSpan.OnClickListener listener)
    {
        SFClickableSpan span = new SFClickableSpan(listener);

        if (start == -1)
        {
            return;
        }

        SpannableString s = SpannableString.valueOf(textToSetClickable);
        s.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(s);

        MovementMethod m = textView.getMovementMethod();

        if ((m == null) || !(m instanceof LinkMovementMethod))
        {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * All four paddings are saved and restored around the background change, because a drawable
     * that carries its own padding can otherwise replace the view's padding.
     */
    public static void setBackgroundDrawable(View view, Drawable drawable)
    {
        int paddingTop = view.getPaddingTop();
        int paddingBottom = view.getPaddingBottom();

        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();

        view.setBackgroundDrawable(drawable);

        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    /**
     * Only a non-null 16-character string that matches the stored pattern is masked, keeping its
     * first and last four characters, so "1234567812345678" becomes "1234********5678" if it
     * matches. Anything else is returned unchanged.
     */
    public static String maskAccountNumber(String accountNumber)
    {
        if (accountNumber == null || accountNumber.length() != 16
                || !accountNumber.matches(regexCreditCardNumber))
        {
            return accountNumber;
        }

        return new StringBuilder().append(accountNumber.substring(0, 4))
                .append("********").append(accountNumber.substring(12, 16))
                .toString();
    }

    /**
     * For a length above 4, every character except the last four becomes a star (one initial star
     * plus length minus 5 more), so "1234567890" gives "******7890". Null input, or input of up to
     * 4 characters, is returned as is.
     */
    public static String maskCardNumber(String cardNumber)
    {
        if (cardNumber != null && cardNumber.length() > 4)
        {
            String result = "*";
            for (int i = 0; i < cardNumber.length() - 5; i++)
            {
                result += "*";
            }
            result += cardNumber.substring(cardNumber.length() - 4,
                    cardNumber.length());
            cardNumber = result;
        }
        return cardNumber;
    }

    /**
     * Appends a dash and the sequence when the sequence is non-empty, so "1234567890" with "01"
     * gives "******7890-01".
     */
    public static String getMaskedCardNumberWithFollowNumber(String cardNumber,
            String cardNumberSequence)
    {
        if (cardNumberSequence != null && cardNumberSequence.length() > 0)
        {
            return maskCardNumber(cardNumber) + "-" + cardNumberSequence;
        }
        return maskCardNumber(cardNumber);
    }
}
