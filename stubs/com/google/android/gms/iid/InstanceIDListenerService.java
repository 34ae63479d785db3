package com.google.android.gms.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the legacy instance-id listener service of Play Services (not on Maven Central):
 * no push service runs here, so it binds nothing and no token refresh ever arrives.
 */
public class InstanceIDListenerService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Called when the instance-id token changes; the stand-in never calls it.
     */
    public void onTokenRefresh() {
    }
}
