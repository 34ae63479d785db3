/*
 * Process-wide singleton holding the last account URLs and phone contacts handed to it. Readers
 * get the cached lists back; account URLs fall back to the bank code settings when nothing useful
 * is cached.
 */
package com.jaldavik.mobile.android.sfpcontent;

import com.jaldavik.mobile.android.base.app.AccountUrls;
import com.jaldavik.mobile.android.sfpcontent.db.SfmContentDataHelper;
import com.jaldavik.mobile.android.sfpcontent.response.PhoneData;

import java.util.ArrayList;
import java.util.List;

public class SFPCache {

    private static SFPCache instance = null;

    private List<AccountUrls> accountUrls = new ArrayList<>();
    private List<PhoneData> phoneNumbers = new ArrayList<>();

    private SFPCache() {
        // Singleton!
    }

    /**
     * Created lazily on first call; the instance then lives as long as the process.
     */
    public static SFPCache getInstance() {
        if (instance == null) {
            instance = new SFPCache();
        }
        return instance;
    }

    public void cacheAccountUrls(List<AccountUrls> accountUrls) {
        // Replaces the list reference as given; passing null or an empty list makes getAccountUrls
        // use its fallback.
        this.accountUrls = accountUrls;
    }

    public List<AccountUrls> getAccountUrls() {
        // A null or empty cache counts as missing, and the list is then loaded from the bank code
        // settings on each call.
        if (accountUrls != null && accountUrls.size() > 0) {
            return accountUrls;
        }
        return SfmContentDataHelper.getInstance().getAccountUrlsFromBankCodeSettings();
    }

    public void cachePhoneNumbers(List<PhoneData> phoneNumbers) {
        this.phoneNumbers = phoneNumbers;
    }

    public List<PhoneData> getPhoneNumbers() {
        // No fallback: returns whatever was cached last, including null.
        return phoneNumbers;
    }
}
