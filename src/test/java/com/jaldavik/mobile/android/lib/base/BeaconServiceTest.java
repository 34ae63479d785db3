/*
 * Tests the beacon service's filter. Each `receive` saves the branding bank code, builds an in-app
 * action carrying the given payload, and hands an intent with it straight to the service's
 * `onHandleIntent`. The tests then count the notifications posted to the shadowed
 * `NotificationManager`.
 */
package com.jaldavik.mobile.android.lib.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.jaldavik.mobile.android.base.data.BrandingPreferences;
import com.jaldavik.smob.android.TestBankingApplication;
import com.sensorberg.sdk.action.InAppAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.UUID;

/** A beacon's message becomes a notification only when its payload names the app's bank. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBankingApplication.class)
public class BeaconServiceTest {

    private final NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
            .getSystemService(Context.NOTIFICATION_SERVICE);

    private void receive(String payload) {
        // Saves the bank code the payload is compared with, before each delivery.
        BrandingPreferences.getInstance().saveBrandingBlz("50050000");
        InAppAction action = new InAppAction(UUID.randomUUID(), "Offer", "Visit us today",
                Uri.parse("https://bank.example/offer"), payload);
        // The action travels under the extra key the service reads.
        Intent intent = new Intent().putExtra("com.sensorberg.sdk.Action", action);
        // Creates the service and calls `onHandleIntent` directly, so the notification is posted
        // before this method returns.
        Robolectric.buildIntentService(BeaconService.class, intent).create().get().onHandleIntent(intent);
    }

    @Test
    public void aMessageForTheAppsBankIsShown() {
        // The key is upper case and both key and value are padded with spaces, yet the message is
        // shown, so the match tolerates case and surrounding spaces.
        receive("{\" BLZ \": \" 50050000 \"}");
        assertEquals(1, shadowOf(notifications).size());
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Offer", shadowOf(shown).getContentTitle().toString());
        // The posted notification carries a delete intent.
        assertNotNull(shown.deleteIntent);
    }

    @Test
    public void aMessageForAnotherBankOrWithoutBlzIsDropped() {
        // These three payloads cover another bank's code, a payload without a bank code, and one
        // that is not JSON.
        receive("{\"blz\": \"10010010\"}");
        receive("{\"campaign\": \"x\"}");
        receive("not json");
        // All three are dropped, so no notification is posted.
        assertEquals(0, shadowOf(notifications).size());
    }
}
