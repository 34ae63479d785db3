/*
 * Shows toasts pinned to the top center of the screen, 60 pixels down, in two strengths: important
 * ones use Toast.LENGTH_LONG and insignificant ones use Toast.LENGTH_SHORT. Each strength takes
 * either literal text or a string resource id, and every variant passes through applyDefaultConfig
 * before showing.
 */
package com.jaldavik.mobile.android.handy2handy.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class H2HToast
{
    private static Toast defaultToast(Context context, int id, int duration)
    {
        return applyDefaultConfig(Toast.makeText(context, id, duration));
    }

    private static Toast defaultToast(Context context, CharSequence text, int duration)
    {
        return applyDefaultConfig(Toast.makeText(context, text, duration));
    }

    /**
     * Set default position
     * @param toast Original toast
     * @return Toast with applied default config
     */
    private static Toast applyDefaultConfig(Toast toast)
    {
        // Gravity offsets are in pixels, so the 60 does not scale with screen density.
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 60);
        return toast;
    }

    public static void showImportantToast(Context context, CharSequence text)
    {
        defaultToast(context, text, Toast.LENGTH_LONG).show();
    }

    public static void showImportantToast(Context context, int resId)
    {
        defaultToast(context, resId, Toast.LENGTH_LONG).show();
    }

    public static void showInsignificantToast(Context context, CharSequence text)
    {
        defaultToast(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showInsignificantToast(Context context, int resId)
    {
        defaultToast(context, resId, Toast.LENGTH_SHORT).show();
    }
}
