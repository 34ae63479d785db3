/*
 * Reads and writes the current account id passed to activities through Intent extras and to
 * fragments through argument Bundles, and reads a turnover id the same way. Account ids are turned
 * into Konto objects through the DataManager singleton. A missing id comes back as -1.
 */
package com.jaldavik.smob.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.model.Konto;

import app.strings.StringTable;

public class ArgHelper {

    // Activity Arguments
    public static long getAktKontoId(final Activity activity) {
        return getAktKontoId(activity.getIntent());
    }

    public static boolean hasAktKontoId(final Intent intent) {
        return intent.hasExtra("com.jaldavik.smob.android.data.ACCOUNT_ID");
    }

    public static long getAktKontoId(final Intent intent) {
        return intent.getLongExtra(StringTable.get(5283),
                -1L);
    }

    public static Konto getAktKonto(final Activity activity) {
        // If the intent carries no id, -1 is passed on to getKonto.
        return DataManager.getInstance().getKonto(getAktKontoId(activity));
    }

    // Fragment Arguments
    public static boolean hasAktKontoId(final Fragment fragment) {
        return hasAktKontoId(fragment.getArguments());
    }

    public static boolean hasAktKontoId(final Bundle args) {
        // A fragment with no arguments (a null Bundle) counts as having no id.
        return args != null && args.containsKey("com.jaldavik.smob.android.data.ACCOUNT_ID");
    }

    public static long getAktKontoId(final Bundle args) {
        // Null arguments give -1, the same result as a missing key.
        if (args != null) {
            return args.getLong("com.jaldavik.smob.android.data.ACCOUNT_ID", -1L);
        }
        return -1L;
    }

    public static long getAktKontoId(final Fragment fragment) {
        return getAktKontoId(fragment.getArguments());
    }

    public static Konto getAktKonto(final Fragment fragment) {
        return DataManager.getInstance().getKonto(getAktKontoId(fragment));
    }

    public static void putAktKonto(final Bundle args, final Konto konto) {
        // Both args and konto must be non-null, or this throws.
        args.putLong("com.jaldavik.smob.android.data.ACCOUNT_ID", konto.getId());
    }

    public static long getAktTurnoverId(final Fragment fragment) {
        // Unlike the account getters, this calls getArguments() directly, so a fragment without
        // arguments throws a NullPointerException.
        return fragment.getArguments().getLong("com.jaldavik.smob.android.data.TURNOVER_ID", -1);
    }

    public static long getAktTurnoverId(final Activity activity) {
        return activity.getIntent().getLongExtra("com.jaldavik.smob.android.data.TURNOVER_ID", -1);
    }
}
