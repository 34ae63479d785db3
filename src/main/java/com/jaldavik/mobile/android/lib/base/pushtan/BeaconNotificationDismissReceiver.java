/*
 * Forwards a dismissed beacon notification to the application's beacon manager. onReceive reads
 * the notification UUID from the intent extra and passes it on with a null second argument.
 */
package com.jaldavik.mobile.android.lib.base.pushtan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jaldavik.smob.android.data.BankingApplication;

public class BeaconNotificationDismissReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String str = intent.getStringExtra("INTENT_EXTRA_BEACON_NOTIFICATION_UUID");
        BankingApplication application = BankingApplication.getInstance();
        application.getBeaconManager().onNotificationDismissed(str, null);
    }
}
