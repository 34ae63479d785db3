/*
 * Validates incoming deep-link URIs against DeepLinkRepository. It also records in SharedPrefs,
 * under CONTENT_NOT_AVAILABLE, whether a link failed to resolve to an entry whose condition holds.
 */
package com.jaldavik.smob.android;

import android.net.Uri;

import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.handy2handy.SharedPrefs;
import com.jaldavik.mobile.lib.DeepLinkEntry;
import com.jaldavik.mobile.lib.DeepLinkRepository;

import app.strings.StringTable;

public final class DeepLinks {

    public static String getScheme() {
        return SFApplication.getContext().getString(R.string.app_scheme);
    }

    public static final String CONTENT_NOT_AVAILABLE = "CONTENT_NOT_AVAILABLE";

    public static boolean isValidDeepLink(Uri uri) {
        DeepLinkEntry e = null;

        // If the URI or any of its scheme, host or path is null, nothing is stored and the method
        // returns false.
        if (!(uri == null || uri.getScheme() == null || uri.getHost() == null || uri.getPath() == null)) {
            if (uri.getScheme().equalsIgnoreCase(getScheme())) {
                e = DeepLinkRepository.INSTANCE.get(uri.getScheme() + StringTable.get(7952) + uri.getHost(), getScheme());

                // This fallback runs only when the app scheme matched case-insensitively and the
                // scheme is exactly "inapp"; its key joins scheme and host with no separator.
                if ("inapp".equals(uri.getScheme()) && e == null) {
                    e = DeepLinkRepository.INSTANCE.get("inapp" + uri.getHost(), "inapp");
                }
            }

            // A scheme mismatch leaves e null, so the flag is stored as true in that case too.
            SharedPrefs.getInstance(SFApplication.getContext()).store(CONTENT_NOT_AVAILABLE, e == null || !safeCheckCondition(e));
        }

        // The condition is invoked a second time here, so on the success path it runs twice.
        return (e != null) && safeCheckCondition(e);
    }

    public static boolean safeCheckCondition(DeepLinkEntry entry) {
        boolean isOk = true;

        try {
            // Any exception, including a null condition or a null or non-Boolean result, counts as
            // the condition being met.
            isOk = (Boolean) entry.getCondition().invoke();
        } catch (Exception e) {
            isOk = true;
        }

        return isOk;
    }
}
