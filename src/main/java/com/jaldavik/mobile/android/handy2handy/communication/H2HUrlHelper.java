/*
 * Chooses the base URL for H2H requests: the server_url_h2h resource by default, or an account's
 * alternative Kwitt URL when the server_type resource equals the compared StringTable entry,
 * either given code is a test institute and account URLs are loaded.
 */
package com.jaldavik.mobile.android.handy2handy.communication;

import com.jaldavik.mobile.android.base.app.AccountUrls;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.nbfutilities.utils.AppUtils;

import app.strings.StringTable;

public class H2HUrlHelper {

    private static final String TAG = LogUtils.getLogTag(H2HUrlHelper.class);

    public static String getServerUrlFor(String bic1, String bic2) {
        String string = SFApplication.getContext().getString(R.string.server_type);
        // Inside the parentheses && binds tighter than ||, so a null code is skipped and only the
        // other code is tested for being a test institute.
        boolean useAlternativeUrl = StringTable.get(10225).equals(string)
                && (bic1 != null && AppUtils.isTestInstitute(bic1) || bic2 != null
                        && AppUtils.isTestInstitute(bic2))
                && SFApplication.getInstance().getSfpContentListener()
                        .getAccountUrls() != null;

        if (!useAlternativeUrl) {
            return SFApplication.getContext().getString(R.string.server_url_h2h);
        }

        // Accounts are checked in list order and the first whose bank code equals either code
        // wins; one with a null or empty alternative URL is skipped, and with no match the default
        // URL is returned.
        for (AccountUrls accountUrls : SFApplication.getInstance()
                .getSfpContentListener().getAccountUrls()) {
            if ((bic1 != null && bic1.equals(accountUrls.getBankCode()) || bic2 != null
                    && bic2.equals(accountUrls.getBankCode()))
                    && accountUrls.getAlternativeKwittUrl() != null
                    && !accountUrls.getAlternativeKwittUrl().isEmpty()) {
                return accountUrls.getAlternativeKwittUrl();
            }
        }
        return SFApplication.getContext().getString(R.string.server_url_h2h);
    }

}
