/*
 * Formats text for display: a relative last-refresh label, client text with collapsed spaces, and
 * single parts of a dd.MM.yyyy date, using the default locale and app resources.
 */
package com.jaldavik.smob.android.utils;

import android.content.res.Resources;

import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.strings.StringTable;

public class FormatUtils {
    // : Konstanten
    private static final String TAG = LogUtils.getLogTag(FormatUtils.class);

    // : Öffentliche Methoden
    public static String getLastRefreshString(long lastRefresh) {
        Resources resources = SFApplication.getContext().getResources();
        // 0 means never refreshed and returns the nicht_abgeholt string.
        if (lastRefresh == 0) {
            return resources.getString(R.string.nicht_abgeholt);
        }
        Date jetzt = new Date();
        long differenz = jetzt.getTime() - lastRefresh;
        // Both values are truncated. Example: 30 hours ago gives tage 1 and the one-day plural; 5
        // hours ago gives the hours plural with 5; 20 minutes ago, or a time in the future, falls
        // through to date_short; three days ago shows the date itself.
        int stunden = (int) (TimeUnit.MILLISECONDS.toHours(differenz));
        int tage = (int) (TimeUnit.MILLISECONDS.toDays(differenz));
        if (tage > 1) {
            SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyy", Locale.getDefault());
            return sdf.format(new Date(lastRefresh));
        } else if (tage == 1) {
            return resources.getQuantityString(R.plurals.date_days, tage, tage);
        } else if (stunden > 0 && stunden < 24) {
            return resources.getQuantityString(R.plurals.date_hours, stunden, stunden);
        }
        return SFApplication.getContext().getString(R.string.date_short);
    }

    public static String trimToFitClientText(String input) {
        if (input == null) {
            input = "";
        }
        // Repeats until no double space is left: four spaces become two, then one. Only the space
        // character is collapsed, not other whitespace.
        while (input.contains("  ")) {
            input = input.replace("  ", " ");
        }
        return input;
    }

    /**
     * partOfTheDay 0 returns the day, 1 the locale's month abbreviation cut to three characters,
     * and 2 the year. Any other value, a null date, or a date that fails to parse returns an empty
     * string.
     */
    public static String formatDateForTurnover(String mandatPaymentDate, int partOfTheDay) {
        if (mandatPaymentDate != null) {
            try {
                SimpleDateFormat sdfParse = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
                Date ad = sdfParse.parse(mandatPaymentDate);
                if (partOfTheDay == 0) {
                    SimpleDateFormat sdf = new SimpleDateFormat("dd", Locale.getDefault());
                    return clearString(sdf.format(ad), "\\.", "\\s+");
                } else if (partOfTheDay == 1) {
                    SimpleDateFormat sdf = new SimpleDateFormat("MMM", Locale.getDefault());
                    String month = clearString(sdf.format(ad), "\\.", "\\s+");
                    String resultMonth = "";
                    if (month.length() > 3) {
                        resultMonth = month.substring(0, 3);
                    } else {
                        resultMonth = month;
                    }
                    return resultMonth;
                } else if (partOfTheDay == 2) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy", Locale.getDefault());
                    return clearString(sdf.format(ad), "\\.", "\\s+");
                }
            } catch (ParseException ignored) {}
        }
        return "";
    }

    // : Private Methoden
    private static String clearString(String string, String... removal) {
        // Each removal is a regex whose matches are replaced by StringTable entry 12298. A null
        // input returns that entry itself, and null patterns are skipped.
        String replace = StringTable.get(12298);
        if (string == null) {
            return replace;
        }
        for (String s : removal) {
            if (s != null) {
                string = string.replaceAll(s, replace);
            }
        }
        return string;
    }
}
