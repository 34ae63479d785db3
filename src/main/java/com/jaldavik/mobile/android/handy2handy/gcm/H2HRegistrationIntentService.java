/*
 * Runs on the IntentService worker thread: it fetches a messaging token for the sender ID held in
 * string resources, then passes that token with the base context to the registrar.
 */
package com.jaldavik.mobile.android.handy2handy.gcm;

import android.app.IntentService;
import android.content.Intent;

import java.io.IOException;

import com.jaldavik.mobile.android.handy2handy.R;

import unnamed.GcmRegistrar;
import unnamed.InstanceIdHelper;

public class H2HRegistrationIntentService extends IntentService {
    private static final String TAG = H2HRegistrationIntentService.class.getSimpleName();
    private GcmRegistrar registrar;

    public H2HRegistrationIntentService() {
        super(TAG);
        // One registrar per service instance, reused for each intent that instance handles.
        registrar = new GcmRegistrar();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            String token = InstanceIdHelper.getInstance(this).getToken(getString(R.string.gcm_defaultSenderId),
                    "GCM");

            registrar.register(getBaseContext(), token);
        } catch (IOException e) {
            // An IOException from this block is only printed, and no retry happens here.
            e.printStackTrace();
        }

    }
}
