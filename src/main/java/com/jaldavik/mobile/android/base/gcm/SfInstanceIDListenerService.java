package com.jaldavik.mobile.android.base.gcm;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

/**
 * Dieser Dienst wird vom System unabhängig der laufenden App aufgerufen, wenn der GCM Token erneuert oder neu ausgestellt wird.
 */
public class SfInstanceIDListenerService extends InstanceIDListenerService
{

   @Override
   public final void onTokenRefresh()
   {
      // Fetching the new token is handed to the registration service, whose onHandleIntent runs on
      // a worker thread.
      startService(new Intent(this, SfRegistrationIntentService.class));
   }

}
