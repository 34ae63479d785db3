/*
 * Looks up Android string resources by name for the HBCI layer, and each lookup has its own
 * fallback when no resource matches: a fixed message, the name itself, an empty string or a dash.
 * getLocalizedCamtAddInformation translates German GVC texts into the current locale. For that it
 * builds, once per process, a static map from German texts to resource ids. To read the German
 * texts, it temporarily switches the shared resource configuration to German and then restores the
 * original locale.
 */
package com.jaldavik.smob.android.communication;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;

import com.jaldavik.hbci.StringResourceProvider;
import com.jaldavik.smob.android.R;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.strings.StringTable;

/**
 * This is a simple implementation of the {@link StringResourceProvider}.
 */
public class HbciStringResourcesProvider implements StringResourceProvider {
    private final Context context;

    public HbciStringResourcesProvider(final Context context) {
        this.context = context;
    }

    @Override
    public String getStringResource(final String name) {
        try {
            // getIdentifier returns 0 for an unknown name and getString(0) then throws, so any
            // unknown name ends in the catch and yields the fixed abholen_kontodaten string.
            return context.getString(context.getResources().getIdentifier(
                    name, "string", context.getPackageName()));
        } catch (Exception ex) {
            return context.getString(R.string.abholen_kontodaten);
        }
    }

    public String getHBCIStringResource(String name) {
        String result;
        // Null, or the literal text null in any letter case and with surrounding spaces, yields a
        // dash instead of a lookup.
        if (name == null || name.trim().equalsIgnoreCase("null")) {
            return "-";
        }
        try {
            result = context.getString(context.getResources()
                    .getIdentifier(name, "string", context.getPackageName()));
        } catch (Exception e) {
            // stringresource not found, return name
            result = name;
        }
        return result;
    }

    public String getGVCStringResource(String name) {
        String returnValue;
        // Only three-character numeric codes are looked up, for example 020; anything else gives
        // an empty string. Because the check uses Double.parseDouble, a value such as 1.5 also
        // passes.
        if (name == null || name.length() != 3 || !isNumeric(name)) {
            return "";
        }
        try {
            // The resource name is a string-table prefix followed by the three-character code. A
            // code with no matching resource falls back to the code itself.
            String stringResourceName = StringTable.get(15847) + name;

            returnValue = context.getString(context.getResources()
                    .getIdentifier(stringResourceName, "string", context.getPackageName()));
        } catch (Exception e) {
            // stringresource not found, return name
            returnValue = name;
        }
        return returnValue;
    }

    private boolean isNumeric(String str) {
        try {
            Double.parseDouble(str);
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }

    // Handle/convert different GVC Texts in German and other languages
    private static Map<String, Integer> germanGvcStringIdMap;

    public String getLocalizedCamtAddInformation(String germanGvcText) {
        if (germanGvcText == null) return null;
        Configuration config = context.getResources().getConfiguration();
        // In a German locale the text is returned unchanged, and the map is never built.
        if ((config.locale != null) && (config.locale.getLanguage() != null) && (config.locale
                .getLanguage().equals(Locale.GERMAN.getLanguage()))) {
            return germanGvcText; // German locale is set
        }

        // find matching string resource id
        if (germanGvcStringIdMap == null) {
            // create map first
            germanGvcStringIdMap = new HashMap<String, Integer>();

            // save current locale
            Locale currentLocale = config.locale;

            // set German locale
            config.locale = Locale.GERMAN;
            // The map is static and is filled on first use only. Switching the shared
            // configuration to German makes getString return the German texts of the gvc_codes
            // array, whatever the user's locale is.
            context.getResources().updateConfiguration(config, context.getResources()
                    .getDisplayMetrics());

            // AddInformation values
            TypedArray arrayOfStrings = context.getResources().obtainTypedArray(R.array
                    .gvc_codes);
            for (int i = 0; i < arrayOfStrings.length(); i++) {
                int id = arrayOfStrings.getResourceId(i, -1);
                if (id > 0) {
                    String germanText = context.getResources().getString(id);
                    if (germanText != null) {
                        // Each text is stored twice, trimmed and lower-cased: once as it is, and
                        // once with umlauts and ß spelled out. This lets a text written with ae,
                        // oe, ue or ss also match; for example, größe is also stored as groesse.
                        germanGvcStringIdMap.put(germanText.trim().toLowerCase(), id);

                        // add trimmed string where characters not available in ASCII are replaced
                        germanText = germanText.trim().toLowerCase().replaceAll("ä", "ae")
                                .replaceAll("ö", "oe").replaceAll("ü", "ue")
                                .replaceAll("ß", "ss");
                        germanGvcStringIdMap.put(germanText, id);
                    }
                }
            }
            arrayOfStrings.recycle();

            // restore original locale
            config.locale = currentLocale;
            context.getResources().updateConfiguration(config, context.getResources()
                    .getDisplayMetrics());
        }

        // The lookup uses the same trimmed, lower-cased form, and a text with no matching resource
        // is returned as passed in.
        Integer id = germanGvcStringIdMap.get(germanGvcText.trim().toLowerCase());
        if (id != null) {
            return context.getResources().getString(id);
        }
        return germanGvcText;
    }
}
