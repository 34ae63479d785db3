/*
 * Exposes the user list held in DataManager.mBenutzer to shared base code through
 * IBankingInterface. A single BankingUtils instance is created eagerly in the static block and
 * returned by getInstance. getIBankingInterface hands out a fresh anonymous implementation on each
 * call. Every method of that implementation rescans mBenutzer when it is called, so results follow
 * the current list rather than a snapshot, and lookups by user name ignore case and stop at the
 * first match.
 */
package com.jaldavik.smob.android.utils;

import com.jaldavik.mobile.android.base.app.IBankingInterface;
import com.jaldavik.mobile.android.base.data.BrandingPreferences;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.model.Benutzer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BankingUtils {
    // : Konstanten
    private static final BankingUtils BANKING_UTILS;

    static {
        BANKING_UTILS = new BankingUtils();
    }

    // : Öffentliche Methoden
    public static BankingUtils getInstance() {
        return BANKING_UTILS;
    }

    public IBankingInterface getIBankingInterface() {
        return new IBankingInterface() {

            @Override
            public List<String> getBenutzerNameList() {
                List<String> benutzerList = new ArrayList<>();
                String blz = null;
                try {
                    // If the branding lookup throws, blz stays null; since String.equals(null) is
                    // false, no user matches and an empty list is returned.
                    blz = BrandingPreferences.getInstance().getBrandingBlz();
                } catch (SFSQLiteException e) {
                }
                for (Benutzer benutzerObjekt : DataManager.getInstance().mBenutzer) {
                    // Only active users whose getBankCodeNumber value equals the branding value
                    // are kept, in mBenutzer order.
                    if (benutzerObjekt.getBankCodeNumber().equals(blz) && benutzerObjekt.isActive()) {
                        benutzerList.add(benutzerObjekt.getLoginName());
                    }
                }
                return benutzerList;
            }

            @Override
            public Map<String, List<String>> getBlzToBenutzerList() {
                // Groups the login names of active users by their getBankCodeNumber value;
                // inactive users are left out entirely. Example: A(100, active), B(100, active),
                // C(200, inactive) gives {100=[A, B]}. Key order is unspecified because this is a
                // HashMap.
                Map<String, List<String>> blzToAnbutzerNameMap = new HashMap();
                for (Benutzer benutzerObjekt : DataManager.getInstance().mBenutzer) {
                    if (benutzerObjekt.isActive()) {
                        String blz = benutzerObjekt.getBankCodeNumber();
                        if (blzToAnbutzerNameMap.containsKey(blz)) {
                            List<String> benutzerList = blzToAnbutzerNameMap.get(blz);
                            benutzerList.add(benutzerObjekt.getLoginName());
                        } else {
                            List<String> benutzerList = new ArrayList<>();
                            benutzerList.add(benutzerObjekt.getLoginName());
                            blzToAnbutzerNameMap.put(blz, benutzerList);
                        }
                    }
                }
                return blzToAnbutzerNameMap;
            }

            @Override
            public String getBlzFromUser(String username) {
                for (Benutzer benutzerObjekt : DataManager.getInstance().mBenutzer) {
                    // The first case-insensitive login name match wins; null means no user
                    // matched.
                    if (benutzerObjekt.getLoginName().equalsIgnoreCase(username)) {
                        return benutzerObjekt.getBankCodeNumber();
                    }
                }
                return null;
            }

            @Override
            public String getBankNameFromUser(String username) {
                for (Benutzer benutzerObjekt : DataManager.getInstance().mBenutzer) {
                    if (benutzerObjekt.getLoginName().equalsIgnoreCase(username)) {
                        return benutzerObjekt.getBankname();
                    }
                }
                return null;
            }

            @Override
            public String getHiupaKennungFromUser(String username) {
                for (Benutzer benutzerObjekt : DataManager.getInstance().mBenutzer) {
                    if (benutzerObjekt.getLoginName().equalsIgnoreCase(username)) {
                        // A name match without an HBCI user does not end the search, so a later
                        // case-insensitive match that has one can still supply the value.
                        if (benutzerObjekt.getHbciBenutzer() != null) {
                            return benutzerObjekt.getHbciBenutzer().getBenutzerkennungHiupa();
                        }
                    }
                }
                return null;
            }
        };
    }

}
