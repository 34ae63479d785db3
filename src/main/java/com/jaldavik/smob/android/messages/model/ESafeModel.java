/*
 * Decides per stored Benutzer whether eSafe is permitted by parsing a JSON object that follows a
 * seven-character prefix in the user's general extension string. getEntries keeps one entry per
 * bank name for permitted users with a non-empty eSafe URL. It sorts those entries by caption and
 * puts the branding bank's entry first. isVisible is true as soon as any user is permitted.
 */
package com.jaldavik.smob.android.messages.model;

import com.jaldavik.mobile.android.base.interfaces.IBrandingService;
import com.jaldavik.smob.android.messages.WebViewItem;
import com.jaldavik.smob.android.model.Benutzer;
import com.jaldavik.smob.android.repository.BenutzerRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringTable;

public class ESafeModel {

    private static final String JSON_ESAFE = "esafe";
    /**
     * Compared with the lower-cased flag value, so both "J" and "j" grant access.
     */
    private static final String IS_ALLOWED = "j";
    /**
     * Length of the prefix cut off before the JSON starts; strings no longer than this are
     * rejected before parsing.
     */
    private static final int VALID_COMMON_EXTENSION_LENGTH = 7;

    private BenutzerRepository benutzerRepository;
    private IBrandingService brandingService;

    public ESafeModel(BenutzerRepository benutzerRepository,
            IBrandingService brandingService)
    {
        this.benutzerRepository = benutzerRepository;
        this.brandingService = brandingService;
    }

    public Boolean isVisible()
    {
        // if the esafe of at least one user is allowed
        List<Benutzer> users = benutzerRepository.findAll();
        for (Benutzer user : users) {
            if (isEsafeAllowedInHiupa(user)) {
                return true;
            }
        }
        return false;
    }

    /**
     * False for a null user, a missing or too-short extension, unparseable JSON, a missing key or
     * any value other than j. For example, seven prefix characters followed by an object mapping
     * the key to "J" give true.
     */
    public static boolean isEsafeAllowedInHiupa(Benutzer user)
    {
        String key = StringTable.get(19140);
        
        // Runs before substring so the cut never happens on null or on a string with nothing after
        // the prefix.
        if (invalidCommonExtensions(user)) {
            return false;
        }

        boolean isESafeAllowed = false;
        try {
            String cleanedCommonExtensions = user.getErweiterungAllgemein()
                    .substring(VALID_COMMON_EXTENSION_LENGTH);

            JSONObject commonExtensionJson = new JSONObject(
                    cleanedCommonExtensions);

            if (commonExtensionJson.has(key)) {
                String value = commonExtensionJson.getString(key);
                if (value != null
                        && IS_ALLOWED.equals(value.toLowerCase())) {
                    isESafeAllowed = true;
                }
            }
        } catch (IndexOutOfBoundsException e) {
            isESafeAllowed = false;
        } catch (JSONException e) {
            isESafeAllowed = false;
        }
        return isESafeAllowed;
    }

    private static boolean invalidCommonExtensions(Benutzer user)
    {
        return user == null
                || user.getErweiterungAllgemein() == null
                || user.getErweiterungAllgemein().length() <= VALID_COMMON_EXTENSION_LENGTH;
    }

    public boolean isESafeUrlAvailable(Benutzer user)
    {
        String url = user.getESafeUrl();
        return url != null && !url.isEmpty();
    }

    public boolean isESafeAlreadyAvailable(List<WebViewItem> webViews,
            Benutzer user)
    {
        if (webViews != null) {
            for (WebViewItem webViewItem : webViews) {
                // Matching is by bank name only, so of two users at the same bank only the first
                // found gets an entry.
                if (webViewItem.getBenutzer().getBankname()
                        .equals(user.getBankname())) {
                    return true;
                }
            }
        }
        return false;
    }

    public List<WebViewItem> getEntries()
    {
        List<WebViewItem> items = new ArrayList<WebViewItem>();
        // read branding
        IBrandingService.BrandingInfos brandingInfo = brandingService.getBranding();
        WebViewItem defaultBankEntry = null;
        List<Benutzer> users = benutzerRepository.findAll();

        for (Benutzer tempUser : users) {
            if (isEsafeAllowedInHiupa(tempUser) && isESafeUrlAvailable(tempUser)
                    && !isESafeAlreadyAvailable(items, tempUser)) {
                WebViewItem webViewItem = new WebViewItem(tempUser);

                if (tempUser.getBankname().equals(brandingInfo.bankName)) {
                    // Held apart from items, so duplicate checks never see it and a later user of
                    // the branding bank replaces it; the last such user wins.
                    defaultBankEntry = webViewItem;
                } else {
                    items.add(webViewItem);
                }
            }

        }

        // Sorting happens before the branding entry is inserted, so that entry stays first
        // whatever its caption. For example, captions B and A plus branding entry Z give Z, A, B.
        Collections.sort(items, (item1, item2) -> item1.getCaption()
                .compareTo(item2.getCaption()));

        if (defaultBankEntry != null) {
            items.add(0, defaultBankEntry);
        }

        return items;
    }

}
