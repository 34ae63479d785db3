package com.jaldavik.mobile.android.handy2handy.utils;

import android.content.Intent;

/**
 * Sharing texts through the apps the user picks.
 */
public final class ShareUtils {

    private ShareUtils() {
    }

    /**
     * A chooser for a plain-text message with its subject.
     */
    public static Intent shareChooserIntent(String subject, String body, String chooserTitle) {
        final Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, subject);
        send.putExtra(Intent.EXTRA_TEXT, body);
        return Intent.createChooser(send, chooserTitle);
    }
}
