/*
 * Base for a provider that runs a remote request through an NFC card adapter, tracks network
 * connectivity and reports its outcome to a MessageView client. updateConnection sets state 12 and
 * registers MyBroadcastReceiver when the network is down. When connectivity returns, the receiver
 * sets state 4 and calls dispatchRequest. dispatchRequest posts a Bundle to a Handler and brings
 * the client's activity back to the front. While delegating is set, the status queries forward to
 * the client's current provider. Otherwise they read the PurseResult stored in result.
 */
package de.sydetra.s_chip.nfclib.android;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.Html;
import android.text.Spanned;

import java.io.Serializable;

import unnamed.AppContext;
import unnamed.BaseContentProvider;
import unnamed.ProviderException;
import unnamed.PurseResult;
import unnamed.SerializableContentProvider;
import unnamed.ServiceConnector;

public abstract class AbstractPurseProcessingProvider extends BaseContentProvider {

	static private final String TAG = AbstractPurseProcessingProvider.class.getSimpleName();

	public static String[] fallbackUrls = null;
	private static final String[] PROD_BS = new String[] {
			"https://prod.processor.example/switch/prod"
	}, TEST_BS = new String[] {
			"https://test.processor.example/switch/test"
	}, PROD_SIZ = new String[] {
			"https://gateway.vendor.example/gateway/ASP-NFC-PROD"
	}, DEBUG_SIZ = new String[] {
			"https://gateway.vendor.example/gateway/ASP-NFC-DEBUG"
	}, TEST_SIZ = new String[] {
			"https://gateway.vendor.example/gateway/ASP-NFC-TEST"
	}, DEMO_APPENGINE = new String[] {
			"https://switch.cloud.example/app/ASP-NFC-DEMO"
	}, DEBUG_APPENGINE = new String[] {
			"https://switch.cloud.example/app/ASP-NFC-DEBUG"
	}, DEMO_TOMCAT = new String[] {
			"http://192.168.2.111:8080/switch/ASP-NFC-DEMO"
	}, DEBUG_TOMCAT = new String[] {
			"http://192.168.2.111:8080/switch/ASP-NFC-DEBUG"
	}, WLAN_DIRECT = new String[] {
			"http://192.168.2.111:4511/"
	};
	private static final String[] TEST_SIZ_SLASH = new String[] {
			"https://gateway.vendor.example/gateway/ASP-NFC-TEST/"
	}, DEBUG_SIZ_SLASH = new String[] {
			"https://gateway.vendor.example/gateway/ASP-NFC-DEBUG/"
	}, DEV_SIZ = new String[] {
			"https://gateway.vendor.example/gateway/ASP-NFC-DEV/",
			"https://gateway.vendor.example/gateway/ASP-NFC-DEV/"
	}, TEST_BS_CHIP = new String[] {
			"https://test1.processor.example/access",
			"https://test2.processor.example/access"
	}, PROD_BS_CHIP = new String[] {
			"https://prod1.processor.example/access",
			"https://prod2.processor.example/access"
	};

	/**
	 * Read by updateConnection: the string at index 0 is a format that takes the string at index 1
	 * as its argument, so the array must hold at least two ids before the network is lost.
	 */
	public static int[] messageResIds = null;
	public String requestId;

	public int cachedAmount = Integer.MIN_VALUE;

	public enum ServerEndpoint {
		ACCESS_SIZ_DEV, ACCESS_SIZ, ACCESS_BS, SwitchBS, SwitchSIZdebug, SwitchSIZtest, SwitchAppEngine, SwitchTomcat, DirectWlanSIZCHIP;
	}

	protected final boolean enableSsl = false, useTestSwitch = false;
	public final ServerEndpoint accessMode = ServerEndpoint.ACCESS_BS;

	/** Server URLs for the configured access mode. */
	public final String[] getServerUrls() {
		String[] s;
		// Each mode maps to a fixed list; the ACCESS_* lists end in a slash or hold two entries,
		// unlike the Switch* lists. With accessMode fixed at ACCESS_BS this returns PROD_BS_CHIP.
		switch (accessMode) {
			case ACCESS_SIZ_DEV:
				s = DEV_SIZ;
				break;
			case ACCESS_SIZ:
				s = TEST_SIZ_SLASH;
				break;
			case ACCESS_BS:
				s = PROD_BS_CHIP;
				break;
			case SwitchBS:
				s = PROD_BS;
				break;
			case SwitchSIZdebug:
				s = DEBUG_SIZ;
				break;
			case SwitchSIZtest:
				s = TEST_SIZ;
				break;
			case SwitchAppEngine:
				s = DEMO_APPENGINE;
				break;
			case SwitchTomcat:
				s = DEMO_TOMCAT;
				break;
			case DirectWlanSIZCHIP:
				s = WLAN_DIRECT;
				break;
			default:
				s = DEMO_APPENGINE;
				break;
		}

		return s;
	}

	public int lastTimestamp = 0;
	boolean receiverRegistered = false;
	public PurseResult result;
	public byte[] payload;
	String lastError;
	/** Flag zum Unterdruecken nicht-essentieller Fehlermeldungen */
	public boolean suppressErrors = false;
	public MyBroadcastReceiver connectivityReceiver = null;
	public int pendingState = 0;
	public Handler handler;
	public ServiceConnector.Listener listener = null;

	@Override
	public void attach(final Activity theHost, final Handler baseHandler) throws ProviderException {
		super.attach(theHost, baseHandler);
	}

	@Override
	public void resume(Activity theHost, Handler baseHandler) {
		super.resume(theHost, baseHandler);
		// release() unregistered the receiver of a provider waiting offline
		if (state == 12 && !receiverRegistered && theHost.getWindow() != null) {
			registerConnectivityReceiver();
		}
		// Service rebinding and card adapter handling happen only while this provider is not
		// delegating.
		if (!delegating) {
			if (listener != null) {
				ServiceConnector.unbind();
				new ServiceConnector(theHost, listener);
			}
			theHost.getIntent();
			// The card adapter is rebuilt from the host's current intent, so a newly delivered NFC
			// intent is seen here.
			cardAdapter = ApduReceiver.createCardAdapter(cardAdapter, theHost.getIntent(), suppressErrors);

			if (cardAdapter != null) {
				// the flag is consumed once per new card adapter state
				final boolean fresh = cardAdapter.fresh;
				// Clearing fresh right after reading it keeps a later resume with the same adapter
				// from resetting command and state again.
				cardAdapter.fresh = false;
				if (fresh) {
					command = 0;
					Processor.debugEnabled = false;

					// A pending state is dropped on a new card, and state returns to 0 unless it
					// is 4.
					if (pendingState != 0) {
						if (state != 4) {
							state = 0;
						}
						pendingState = 0;
					}
				}
			}
		}
	}

	@Override
	public void release() {

		super.release();

		// Done before unbinding, so a provider waiting offline stops receiving broadcasts; resume
		// registers it again for state 12.
		unregisterConnectivityReceiver();

		if (!delegating) {
			ServiceConnector.unbind();
		}
	}

	public boolean updateConnection() {
		boolean connected;
		Activity host = client.getActivity();
		if (host == null) {
			delegating = false;
			connected = true;
		} else {
			delegating = false;

			connected = AppContext.isConnected(host);

			Resources res = host.getResources();
			// State 1 always falls back to 0 before the connectivity branch runs.
			if (state == 1) {
				state = 0;
			}
			if (!connected) {
				// The offline message is skipped when errors are suppressed or a result already
				// exists, so it never hides a finished result.
				if (!suppressErrors && result == null) {
					((MessageView) client).setMessage(Html.fromHtml(String
							.format(res.getString(messageResIds[0]), res.getString(messageResIds[1]))));
				}
				state = 12;

				// wait for connectivity changes until the network is back
				if (!receiverRegistered && host.getWindow() != null) {
					registerConnectivityReceiver();
				}
			} else {
				unregisterConnectivityReceiver();

				// Only a provider that was waiting offline (state 12) moves to 4; other states are
				// left as they are.
				if (state == 12) {
					state = 4;

					if (!suppressErrors && result == null) {
						((MessageView) client).setMessage(null);
					}
				}
			}
		}

		return connected;
	}

	private void registerConnectivityReceiver() {
		final IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");

		// Any failure, including connectivityReceiver still being null, is swallowed.
		// receiverRegistered then stays false, so the next updateConnection or resume tries again.
		try {
			connectivityReceiver.provider = this;
			AppContext.get().registerReceiver(connectivityReceiver, intentFilter);
			receiverRegistered = true;
		} catch (Exception ure) {
			//
		}
	}

	public final void unregisterConnectivityReceiver() {
		if (receiverRegistered) {
			try {
				AppContext.get().unregisterReceiver(connectivityReceiver);
			} catch (IllegalArgumentException iaex) {
				if (!suppressErrors && result == null) {
					((MessageView) client).setMessage(null);
				}
			}
		}
		// The flag is cleared even if unregistering threw, so this method can be called
		// repeatedly.
		receiverRegistered = false;
	}

	/** Benachrichtigt den Handler und startet die Ziel-Activity des Clients.
	 */
	public final Intent dispatchRequest(SerializableContentProvider p, Handler h, String key, int val) {

		// Without a handler argument the application-wide handler is used; if that is also null,
		// only the activity is started.
		if (h == null) {
			h = AppContext.getHandler();
		}

		client.lastRequestTime = System.currentTimeMillis();

		if (h != null) {
			final Message msg = Message.obtain();
			final Bundle bundle = new Bundle();
			// The receiver's path sends key "msgNotificationType4Viewer" with value 4, next to the
			// provider under "ContentProvider".
			bundle.putInt(key, val);
			bundle.putSerializable("ContentProvider", p);
			msg.setData(bundle);
			h.sendMessage(msg);
		}

		final Context ctx = AppContext.get();

		// The service binding is dropped before the activity restarts; resume binds it again when
		// a listener is set.
		ServiceConnector.unbind();

		final Intent intent =
				new Intent(ctx, client.getActivityClass());
		intent.putExtra("mContentProvider", p);
		// SINGLE_TOP with CLEAR_TOP removes activities above an existing instance, and the intent
		// is handed to that instance instead of creating a new one.
		intent.setFlags(
				Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_NO_USER_ACTION | Intent.FLAG_FROM_BACKGROUND);

		client.getActivity().startActivity(intent);

		return intent;
	}

	@Override
	public boolean isConnectionLost() {
		if (delegating) {
			final BaseContentProvider killAll = client.getProvider();
			// Forwarding happens only to a different provider, judged by hashCode, which keeps a
			// provider from calling itself endlessly.
			if (killAll != null && hashCode() != killAll.hashCode()) {
				return killAll.isConnectionLost();
			}
		}
		return suppressErrors;
	}

	public boolean isSuccessWithData() {
		if (delegating) {
			final BaseContentProvider s = client.getProvider();
			if (s != null && hashCode() != s.hashCode()) {
				return ((AbstractPurseProcessingProvider) s).isSuccessWithData();
			}
		}
		// True only for response code 0 with a non-empty data array, and never while errors are
		// suppressed.
		return !suppressErrors && result != null && result.response != null &&
				result.response.data != null && result.response.code == 0 && result.response.data.length != 0;
	}

	@Override
	public int getStatusCode() {
		int i = 0;

		if (delegating) {
			final BaseContentProvider s = client.getProvider();
			if (s != null && hashCode() != s.hashCode()) {
				i = s.getStatusCode();
			}
		} else if (result != null) {
			// result.response is assumed non-null once a result is set.
			i = result.response.code;
		}
		return i;
	}

	/**
	 * Returns the text for a dialog-like display.
	 *
	 * @return the status line
	 */
	public String getDisplayText() {
		if (result == null) {
			return null;
		}
		final String nacode = result.displayText;
		String nbtext = result.statusName;

		if (nacode != null && !"".equals(nacode)) {
			return nacode;
		} else if (nbtext != null && !"".equals(nbtext)) {
			// Only the first underscore is replaced, e.g. "A_B_C" becomes "A B_C".
			return nbtext.replaceFirst("_", " ");
		}
		// With both texts null or empty, the numeric code is shown, e.g. "5".
		return "" + result.response.code;
	}

	/**
	 * @return the current message or the result's HTML message
	 */
	public Spanned getHtmlMessage() {
		if (result == null) {
			return null;
		}

		final int statusCode = getStatusCode();
		Spanned str;
		str = ((MessageView) client).getMessage();

		// E.g. state 0 with status 5 keeps the view's message and falls back to messageHtml only
		// when that message is empty. State 3 with status 5 and a messageHtml always shows
		// messageHtml.
		if (state == 0 && statusCode != 13 || statusCode == 0 || state == statusCode || result.messageHtml == null) {
			if (str == null || str.length() == 0) {
				if (result.messageHtml == null) {
					str = null;
				} else {
					str = Html.fromHtml(result.messageHtml);
				}
			}
		} else {
			str = Html.fromHtml(result.messageHtml);
		}

		return str;
	}

	@Override
	public int getState() {
		if (delegating) {
			final BaseContentProvider s = client.getProvider();
			if (s != null && hashCode() != s.hashCode()) {
				return client.getProvider().getState();
			}
		}

		// Any positive pendingState is reported as 13, ahead of the state kept by the base class.
		if (pendingState > 0) {
			return 13;
		}

		return super.getState();
	}

	public int getPrimaryAmount() throws ProviderException {
		// Integer.MIN_VALUE marks an amount the result did not provide.
		if (result == null || result.primaryAmount.intValue() == Integer.MIN_VALUE) {
			throw new ProviderException("Unavailable value on getAmount");
		}
		return result.primaryAmount;
	}

	public int getSecondaryAmount() throws ProviderException {
		if (result == null || result.secondaryAmount.intValue() == Integer.MIN_VALUE) {
			throw new ProviderException("Unavailable value on getAmount");
		}
		return result.secondaryAmount;
	}

	@Override
	public final void reset() {
		super.reset();

		((MessageView) client).setMessage(null);

		// Clearing the result also lets updateConnection and the receiver show their offline
		// messages again.
		requestId = null;
		result = null;
		pendingState = 0;

	}

	@Override
	public Parcelable onSaveState() {
		final Parcelable parcelable = super.onSaveState();

		// The first save only sets stateSaved; later saves also refresh the connection state.
		if (stateSaved) {
			updateConnection();
		}

		stateSaved = true;

		return parcelable;
	}

	@Override
	public void finish() {

		// Leaving from state 4 clears the message and resets the client's provider to state 0.
		if (getState() == 4) {
			((MessageView) client).setMessage(null);
			((MessageView) client).getProvider().state = 0;
		}

		AppContext.onFinish();
	}

	public abstract static class MessageView extends BaseContentProvider.Client {
		public static Spanned defaultMessage = null;

		public abstract Spanned getMessage();

		public abstract void setMessage(Spanned html);

	}


	/**
	 * Serializable so it can travel with the provider; provider is set by
	 * registerConnectivityReceiver before each registration.
	 */
	public static abstract class MyBroadcastReceiver extends BroadcastReceiver implements Serializable {
		AbstractPurseProcessingProvider provider;

		/** Reconnects and notifies the viewer once the network is available again. */
		@Override
		public void onReceive(Context c, Intent i) {
			final AbstractPurseProcessingProvider target = provider;
			if (target != null) {
				final boolean connected = Boolean.valueOf(AppContext.isConnected(c));

				if (connected) {
					// Unregistering first makes sure one reconnection triggers only a single
					// dispatch.
					target.unregisterConnectivityReceiver();
					final Activity host = provider.client.getActivity();
					try {
						target.connect(host);
					} catch (DeadObjectException doe) {
						//
					}

					if (!target.suppressErrors && target.result == null) {
						((MessageView) provider.client).setMessage(null);
					}
					// The same state that updateConnection sets when it leaves state 12.
					target.state = 4;

					target.dispatchRequest(provider.client.getProvider(), target.handler, "msgNotificationType4Viewer", 4);
				}
			}

		}
	}

}
