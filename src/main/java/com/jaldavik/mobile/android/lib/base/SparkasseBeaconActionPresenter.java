package com.jaldavik.mobile.android.lib.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import unnamed.Log2;

/**
 * Reicht eine Beacon-Nachricht (Extras des Intents) an den
 * BeaconService weiter.
 */
public class SparkasseBeaconActionPresenter extends BroadcastReceiver {
    @SuppressWarnings("unused")
    private static final String logTag = Log2.getTag(SparkasseBeaconActionPresenter.class);

    /**
     * Startet den BeaconService mit einer Kopie der Extras des empfangenen Intents.
     * @param context Kontext, z.B. Application
     * @param intent Intent aus der Beacon Bibliothek
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent service = new Intent(context, BeaconService.class);
        // The extras, including the Sensorberg action parcelable, are copied into an explicit
        // intent so BeaconService finds the action under the same key.
        service.putExtras(((Bundle) intent.getExtras().clone()));
        context.startService(service);
    }
}
