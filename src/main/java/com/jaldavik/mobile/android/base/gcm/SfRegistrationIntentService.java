/*
 * Fetches a GCM token for the sender ID from resources, stores or clears it under "regId" in the
 * private "gcm" preferences, then passes that token to every callback held by the
 * RegistrationCallbacks singleton. An empty sender ID skips all of this. An IOException from the
 * token request is only logged, so stored data stays unchanged and no callback runs.
 */
package com.jaldavik.mobile.android.base.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.jaldavik.mobile.android.base.app.SFApplication;

import java.io.IOException;

import com.jaldavik.mobile.android.base.R;
import unnamed.RegistrationCallbacks;
import unnamed.RegistrationCallback;
import unnamed.Strings;
import unnamed.InstanceIdHelper;
import unnamed.Log2;

/**
 * Dieser Dienst holt das GCM Token, speichert es lokal und teilt es den registrierten Callbacks mit.
 */
public class SfRegistrationIntentService extends IntentService
{

   public SfRegistrationIntentService()
   {
      // This name is given to the worker thread that runs onHandleIntent.
      super("SfRegService");
   }

   @Override
   protected void onHandleIntent(final Intent intent)
   {
      try
      {
         final String senderId = getString(R.string.gcm_defaultSenderId);
         if(!Strings.isEmpty(senderId))
         {
            final String token = InstanceIdHelper.getInstance(this).getToken(senderId, "GCM");

            final RegistrationCallbacks callbacks = RegistrationCallbacks.getInstance();
            final Context context = SFApplication.getContext();

            // Lokale Speicherung des GCM Tokens
            final SharedPreferences prefs = context.getSharedPreferences("gcm", Context.MODE_PRIVATE);
            if(token != null)
            {
               prefs.edit().putString("regId", token).commit();
            }
            else
            {
               // A null token removes any earlier value, so no stale token stays stored.
               prefs.edit().remove("regId").commit();
            }

            // Callbacks run after the commit, so they see the stored state, and they receive null
            // too.
            for(final RegistrationCallback callback : callbacks.callbacks)
            {
               callback.onRegistrationResult(context, token);
            }
         }
      }
      catch(final IOException e)
      {
         Log2.error("SfRegService", "failed to get InstanceID", e);
      }
   }

}
