/*
 * Builds the inbox web-view entries from stored users. getEntries first copies postbox URLs from
 * the account-URL provider onto users whose bank code matches, saves them, then reloads the users.
 * It keeps one entry per bank name for users with a non-empty Postfach URL. Entries are sorted by
 * caption, with the branding bank's entry put first.
 */
package com.jaldavik.smob.android.messages.model;

import com.jaldavik.mobile.android.base.app.AccountUrls;
import com.jaldavik.mobile.android.base.interfaces.IBrandingService;
import com.jaldavik.mobile.android.base.interfaces.SfpContentAccountUrlsProvider;
import com.jaldavik.smob.android.messages.WebViewItem;
import com.jaldavik.smob.android.model.Benutzer;
import com.jaldavik.smob.android.repository.BenutzerRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InboxModel {

    private final BenutzerRepository benutzerRepository;
    private final SfpContentAccountUrlsProvider accountUrlsProvider;
    private final IBrandingService brandingService;

    public InboxModel(BenutzerRepository benutzerRepository,
            SfpContentAccountUrlsProvider accountUrlsProvider,
            IBrandingService brandingService)
    {
        this.benutzerRepository = benutzerRepository;
        this.accountUrlsProvider = accountUrlsProvider;
        this.brandingService = brandingService;
    }

    public void updateUserInboxUrls()
    {
        List<Benutzer> users = benutzerRepository.findAll();

        for (Benutzer user : users) {
            // The provider is asked again for every user; a null result leaves that user's URL as
            // it was.
            List<AccountUrls> urls = accountUrlsProvider.getAccountUrls();

            if (urls != null) {
                for (AccountUrls urlForAccount : urls) {
                    // Every matching entry is applied in order, so with repeated bank codes the
                    // last match's URL is the one stored.
                    if (urlForAccount.getBankCode().equals(
                            user.getBankCodeNumber())) {
                        user.setPostfachUrl(urlForAccount.getPostboxUrl());
                    }
                }
            }
        }
        // All users are saved in one call after the loop, including those whose URL did not
        // change.
        benutzerRepository.save(users);

    }

    public boolean isUrlAvailable(Benutzer user)
    {
        String url = user.getPostfachUrl();
        return url != null && !url.isEmpty();
    }

    public boolean isInboxAlreadyAvailable(List<WebViewItem> webViews,
            Benutzer user)
    {
        if (webViews != null) {
            for (WebViewItem webViewItem : webViews) {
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
        // refresh the users' inbox urls from the account urls
        updateUserInboxUrls();

        List<WebViewItem> items = new ArrayList<WebViewItem>();
        IBrandingService.BrandingInfos brandingInfo = brandingService.getBranding();
        WebViewItem defaultBankEntry = null;
        // Loaded again after the save, so the list is built from the refreshed URLs.
        List<Benutzer> users = benutzerRepository.findAll();

        for (Benutzer tempUser : users) {
            if (isUrlAvailable(tempUser) && !isInboxAlreadyAvailable(items, tempUser)) {
                WebViewItem webViewItem = new WebViewItem(tempUser);

                if (tempUser.getBankname().equals(brandingInfo.bankName)) {
                    // As in the eSafe list, held outside items, so duplicate checks skip it and a
                    // later user of the branding bank replaces it.
                    defaultBankEntry = webViewItem;
                } else {
                    items.add(webViewItem);
                }
            }

        }

        // Sorted before the branding entry is inserted, keeping that entry at index 0.
        Collections.sort(items, (item1, item2) -> item1.getCaption()
                .compareTo(item2.getCaption()));

        if (defaultBankEntry != null) {
            items.add(0, defaultBankEntry);
        }

        return items;
    }

}
