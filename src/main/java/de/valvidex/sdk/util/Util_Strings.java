package de.valvidex.sdk.util;

import android.content.Context;

/**
 * The ident SDK's texts, looked up by the name of their string resource.
 */
public final class Util_Strings {

    public static final String LOCAL_KEY_VIDEO_IDENT_ESIGN_CONTRACTID_TITLE = "video_ident_esign_contractid_title";

    private Util_Strings() {
    }

    /**
     * The text of the string resource named key; where there is none, that of localKey, and where
     * that is missing too, localKey itself.
     */
    public static String getStringWithDefault(Context context, String key, String localKey) {
        for (String name : new String[] {key, localKey}) {
            int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
            if (id != 0) {
                return context.getString(id);
            }
        }
        return localKey;
    }
}
