/*
 * Stateless static helpers used across the payment screens. Most work on their arguments alone.
 * updateUnreadMessagesInSApp reads the persisted messages through the payment manager singleton
 * and writes the count into shared preferences, and getDisplayAmount hands off to AmountUtils.
 * Anim groups the interpolation helpers.
 */
package com.jaldavik.mobile.android.handy2handy.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;
import com.jaldavik.mobile.android.handy2handy.SharedPrefs;
import com.jaldavik.mobile.android.handy2handy.communication.Handy2HandyServiceException;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;
import com.jaldavik.mobile.android.handy2handy.model.STATUS;
import com.jaldavik.mobile.android.handy2handy.model.Transaction;

import java.io.ByteArrayOutputStream;
import java.security.GeneralSecurityException;
import java.text.DateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Helpers of handy-to-handy payments' screens: amounts, dates, sizes, keyboard, images, the
 * HMAC behind phone hashes and the unread count the banking app shows.
 */
public final class Utils {

    /**
     * Quality passed to JPEG compression in compressToByteArray, on the 0 to 100 scale that
     * Bitmap.compress takes.
     */
    private static final int JPEG_QUALITY = 85;

    private Utils() {
    }

    /**
     * Stores how many messages are unread, where the banking app reads its badge from.
     */
    public static void updateUnreadMessagesInSApp() {
        final int unread = GiroPayManagerImpl.getInstance().getPersistanceProvider().catalogUnreadMessages();
        SharedPrefs.getInstance(SFApplication.getContext()).storeInt(SharedPrefs.UNREAD_KWITT_MESSAGES, unread);
    }

    public static void makeStatusBarTransparent(Activity activity) {
        // The window has to draw the system bar backgrounds itself, or the color set next has no
        // effect.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Scales the bitmap so its longer side is at most maxSize; a smaller one is returned as it is.
     */
    public static Bitmap scaleDown(Bitmap bitmap, boolean filter, int maxSize) {
        final int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer <= maxSize) {
            return bitmap;
        }
        // A 2000 x 1000 bitmap with maxSize 500 gets ratio 0.25 and becomes 500 x 250, so the
        // aspect ratio holds up to rounding.
        final float ratio = (float) maxSize / longer;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * ratio),
                Math.round(bitmap.getHeight() * ratio), filter);
    }

    public static byte[] compressToByteArray(Bitmap bitmap) {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        return out.toByteArray();
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        final Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Creates a new filtered bitmap; at 90 or 270 degrees its width and height are swapped.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * HMAC-SHA256 of data keyed with key, Base64 coded (no wrap).
     */
    public static String createH2HHmac(byte[] key, byte[] data) throws Handy2HandyServiceException {
        try {
            final Mac mac = Mac.getInstance("HmacSHA256");
            // A key the provider rejects, like an unavailable algorithm, surfaces as a
            // GeneralSecurityException and is rethrown as the service exception.
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return Base64.encodeToString(mac.doFinal(data), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new Handy2HandyServiceException(e);
        }
    }

    public static String getDisplayAmount(long amountInCent) {
        return AmountUtils.amountToString(amountInCent);
    }

    /**
     * Sets the first occurrence of highlight in text (case ignored) in bold.
     */
    public static CharSequence highlightText(String text, CharSequence highlight) {
        if (text == null || highlight == null || highlight.length() == 0) {
            return text;
        }
        // Both sides are lowercased in the default locale before searching: the text Anna Berg
        // with the highlight berg gives start 5, and characters 5 to 9 are set bold.
        final int start = text.toLowerCase(Locale.getDefault()).indexOf(highlight.toString().toLowerCase(Locale.getDefault()));
        if (start < 0) {
            return text;
        }
        final SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), start, start + highlight.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public static HumanizedTime humanizedTime() {
        return new HumanizedTime();
    }

    /**
     * Keeps the first contact of each id (or phone hash) and drops the later ones.
     */
    public static void aggregateContacts(List<H2HContact> contacts) {
        if (contacts == null) {
            return;
        }
        final Set<String> seen = new HashSet<String>();
        for (Iterator<H2HContact> it = contacts.iterator(); it.hasNext(); ) {
            final String key = it.next().getIdOrPhoneHash();
            // A null key never counts as a duplicate, so every such contact stays: keys a, b, a,
            // null, null leave a, b, null, null. Removal goes through the iterator, so the list
            // must support remove.
            if (key != null && !seen.add(key)) {
                it.remove();
            }
        }
    }

    public static float pixelsToDp(float pixels, Context context) {
        // Divides by the display density: 96 px at a density of 3 is 32 dp.
        return pixels / context.getResources().getDisplayMetrics().density;
    }

    public static int dpToPixels(float dp, Context context) {
        // Rounded to whole pixels: 48 dp at density 2 gives 96.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static float spToPixels(float sp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public static int getLargestScreenDimension(Context context) {
        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.max(metrics.widthPixels, metrics.heightPixels);
    }

    public static void showKeyboard(Activity activity) {
        final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // toggleSoftInput toggles, so a keyboard that is already shown can be hidden by this
            // call.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    public static void hideKeyboard(Activity activity) {
        // With no focused view nothing is hidden.
        hideKeyboardInFragment(activity.getCurrentFocus(), activity);
    }

    public static void hideKeyboardInFragment(View view, Activity activity) {
        final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static String getFormattedDate(Date date) {
        // Medium date and short time, in the default locale's pattern.
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(date);
    }

    /**
     * An open request shows how long it is left before it ends.
     */
    public static boolean determineTimeoutVisibility(Transaction transaction) {
        final STATUS status = transaction.getStatus();
        return status == STATUS.REQUESTED || status == STATUS.REMINDED;
    }

    /**
     * Days left before the request ends (Transaction.TRANSACTION_ENDS_AFTER_DAYS after it was
     * made); negative once it has ended.
     */
    public static int determineTimeoutDays(Transaction transaction) {
        // toDays truncates, so 2 days and 23 hours elapsed count as 2, and the result stays
        // TRANSACTION_ENDS_AFTER_DAYS minus 2 until the third full day has passed.
        final long elapsedDays = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - transaction.getTimestamp());
        return (int) (Transaction.TRANSACTION_ENDS_AFTER_DAYS - elapsedDays);
    }

    /**
     * Linear steps between two values, tween running from 0 to 1.
     */
    public static final class Anim {
        private Anim() {
        }

        public static float tween(float start, float end, float tween) {
            // From 10 to 20 at tween 0.25 gives 12.5; a tween outside 0 to 1 goes past the ends.
            return start + (end - start) * tween;
        }

        public static int tween(int start, int end, float tween) {
            // Rounded to the nearest int: from 0 to 5 at 0.5 gives 2.5, which rounds to 3.
            return Math.round(start + (end - start) * tween);
        }
    }
}
