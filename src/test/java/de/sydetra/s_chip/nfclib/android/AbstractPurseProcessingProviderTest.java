/*
 * Exercises a purse processing provider under Robolectric using two stubs: a provider that only
 * counts connect calls, and a message view that keeps its message in a field and always hands out
 * the same provider. The attached helper sets the provider's client, a bare connectivity receiver
 * and the shared message resources, then calls attach. The tests then drive updateConnection, the
 * receiver's onReceive, release and resume against the shadow ConnectivityManager. They check
 * state numbers, the shown message, the started intent and the receivers registered with the
 * application. The last test fills a PurseResult field by field to show which value each getter
 * reports.
 */
package de.sydetra.s_chip.nfclib.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.text.Spanned;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.BaseContentProvider;
import unnamed.ProviderException;
import unnamed.PurseResult;

/**
 * The purse processing provider: waiting offline and reconnecting, and how it reads its result.
 */
@RunWith(RobolectricTestRunner.class)
public class AbstractPurseProcessingProviderTest {

    /**
     * Stub whose connect only counts its calls, so a test can see how often the provider
     * reconnects.
     */
    static class Provider extends AbstractPurseProcessingProvider {
        int connects;

        @Override
        public void connect(Activity host) {
            connects++;
        }
    }

    /**
     * Message view stub: the message lives in a plain field the tests read directly, and
     * getProvider returns the one Provider created with the screen.
     */
    static class Screen extends AbstractPurseProcessingProvider.MessageView {
        final Provider provider = new Provider();
        Spanned message;

        @Override
        public Spanned getMessage() {
            return message;
        }

        @Override
        public void setMessage(Spanned html) {
            message = html;
        }

        @Override
        public Class<? extends Activity> getActivityClass() {
            return Activity.class;
        }

        @Override
        public BaseContentProvider getProvider() {
            return provider;
        }
    }

    /** The screen's provider, attached to the host with a plain connectivity receiver. */
    private static Provider attached(Screen screen, Activity host, Handler handler) throws Exception {
        Provider provider = screen.provider;
        // The client, receiver and message ids are all in place before attach runs.
        provider.client = screen;
        // Anonymous subclass with no overrides, so the receiver adds no behaviour of its own.
        provider.connectivityReceiver = new AbstractPurseProcessingProvider.MyBroadcastReceiver() { };
        // messageResIds is static, so this value is shared by every provider and test. Its first
        // entry, android.R.string.ok, is what the offline test expects to see as "OK".
        AbstractPurseProcessingProvider.messageResIds = new int[] {android.R.string.ok, android.R.string.cancel};
        provider.attach(host, handler);
        return provider;
    }

    @Test
    public void waitsOfflineAndResumesWhenTheNetworkIsBack() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Screen screen = new Screen();
        Provider provider = attached(screen, host, new Handler(Looper.getMainLooper()));
        ConnectivityManager cm = (ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE);

        // With no active network, updateConnection returns false, the state becomes 12 and the
        // view shows the first message resource.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(false, provider.updateConnection());
        assertEquals(12, provider.getState());
        assertEquals("OK", screen.message.toString());

        // A connected Wi-Fi network is made active, and the connectivity broadcast is then handed
        // straight to the receiver's onReceive.
        shadowOf(cm).setDefaultNetworkActive(true);
        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED));
        provider.connectivityReceiver.onReceive(host, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // One broadcast gives exactly one connect, state 4 and a cleared message. It also starts
        // the screen's activity class with the provider as the "mContentProvider" extra, and the
        // == check requires that same object.
        assertEquals(1, provider.connects);
        assertEquals(4, provider.getState());
        assertNull(screen.message);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(Activity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getSerializableExtra("mContentProvider") == provider);
    }

    @Test
    public void stopsListeningWhenReleasedAndListensAgainWhenResumedOffline() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Handler handler = new Handler(Looper.getMainLooper());
        Provider provider = attached(new Screen(), host, handler);
        ConnectivityManager cm = (ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Going offline first leaves the provider waiting for the network, which is the situation
        // in which release and resume are checked.
        shadowOf(cm).setActiveNetworkInfo(null);
        provider.updateConnection();
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);

        provider.release();
        // After release, no receiver in the application matches the connectivity action.
        assertTrue(shadowOf(host.getApplication()).getReceiversForIntent(change).isEmpty());

        provider.resume(host, handler);
        // Resuming while still offline registers exactly one receiver again, not a duplicate.
        assertEquals(1, shadowOf(host.getApplication()).getReceiversForIntent(change).size());
    }

    @Test
    public void readsItsResult() throws Exception {
        // No host or attach is needed here; the provider only reads its result field.
        Provider provider = new Provider();
        PurseResult result = new PurseResult();
        result.response = new PurseResult.Response();
        result.response.code = 13;
        provider.result = result;
        // Display text fallback, traced: code 13 alone gives "13". Adding the status name
        // "CARD_NOT_FOUND" gives "CARD NOT_FOUND", where only the first underscore turns into a
        // space. Setting displayText then wins over both.
        assertEquals("13", provider.getDisplayText());
        result.statusName = "CARD_NOT_FOUND";
        assertEquals("CARD NOT_FOUND", provider.getDisplayText());
        result.displayText = "Karte fehlt";
        assertEquals("Karte fehlt", provider.getDisplayText());
        assertEquals(13, provider.getStatusCode());
        assertEquals(false, provider.isSuccessWithData());
        // An unset primary amount throws ProviderException instead of returning a default; once
        // 250 is set, it is returned.
        assertThrows(ProviderException.class, provider::getPrimaryAmount);
        result.primaryAmount = 250;
        assertEquals(250, provider.getPrimaryAmount());
        provider.pendingState = 1;
        // With pendingState set to 1, getState still reports 13, the same number as the response
        // code.
        assertEquals(13, provider.getState());
    }
}
