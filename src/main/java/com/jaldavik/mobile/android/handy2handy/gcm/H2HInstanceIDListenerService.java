package com.jaldavik.mobile.android.handy2handy.gcm;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

/**
 * Starts the registration service when the token is refreshed.
 */
public class H2HInstanceIDListenerService extends InstanceIDListenerService {
    /**
     * A refreshed token is passed on by running the registration again.
     */
    @Override
    public final void onTokenRefresh() {
        Intent intent = new Intent(this, H2HRegistrationIntentService.class);
        startService(intent);
    }
}
