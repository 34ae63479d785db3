/*
 * Small lookups over DataManager.mBenutzer: finding a user by exact, case-sensitive login name
 * (null when absent), and testing whether a user has a non-empty device id.
 */
package com.jaldavik.smob.android.utils;

import com.jaldavik.mobile.android.base.lib.StringUtils;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.model.Benutzer;

public class DataUtils {
    // : Öffentliche Methoden
    public static Benutzer getBenutzerByKennung(String kennung) {
        for (Benutzer benutzer : DataManager.getInstance().mBenutzer) {
            if (benutzer.getLoginName().equals(kennung)) {
                return benutzer;
            }
        }
        return null;
    }

    public static boolean hasDevice(final Benutzer benutzer) {
        return !StringUtils.isNullOrEmpty(benutzer.getDeviceId());
    }

}
