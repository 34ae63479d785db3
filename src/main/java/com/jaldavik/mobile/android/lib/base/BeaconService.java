package com.jaldavik.mobile.android.lib.base;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.core.app.NotificationCompat;
import android.webkit.URLUtil;

import com.sensorberg.sdk.action.Action;
import com.sensorberg.sdk.action.InAppAction;
import com.sensorberg.sdk.action.UriMessageAction;
import com.sensorberg.sdk.action.VisitWebsiteAction;
import com.jaldavik.mobile.android.lib.base.pushtan.BeaconNotificationDismissReceiver;
import com.jaldavik.smob.android.data.BankingApplication;

import java.util.Iterator;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Analytics;
import unnamed.Log2;
import com.jaldavik.smob.android.R;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;

/**
 * IntentService, der Sensorberg-Beacon-Aktionen entgegennimmt und daraus
 * eine Notification erzeugt, sofern die BLZ der Aktion zur aktuellen BLZ passt.
 */
public class BeaconService extends IntentService {
	@SuppressWarnings("unused")
	private static final String logTag = Log2.getTag(BeaconService.class);

	/**
	 * Constructor mit Tagname.
	 */
	public BeaconService() {
		// IntentService uses this name for its worker thread, and intents are handled one at a
		// time on it.
		super("BeaconService");
	}

	/**
	 * Verarbeitet einen Intent mit einer Sensorberg-Aktion als Extra.
	 * @param intent Intent mit der Beacon-Aktion
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
		Action beaconAction = null;
		if ((intent != null) && (intent.hasExtra("com.sensorberg.sdk.Action")))
			beaconAction = intent.getExtras().getParcelable("com.sensorberg.sdk.Action");

		// A UUID is required because its hash becomes the notification ID and the PendingIntent
		// request code; actions whose payload BLZ does not match are dropped.
		if ((beaconAction != null) && (beaconAction.getUuid() != null)
			&& (isBlzMatching(beaconAction.getPayload()))) {

			final UUID uuid = beaconAction.getUuid();
			Intent startActivityIntent = null;
			// Types other than the three message kinds are ignored and produce no notification.
			switch (beaconAction.getType()) {
				case MESSAGE_IN_APP:
					{
						final InAppAction inAppAction = (InAppAction)beaconAction;
						final String subject = inAppAction.getSubject();
						final String body = inAppAction.getBody();
						Uri link = inAppAction.getUri();
						// Without an http(s) link no start intent is built, and showNotification
						// then also skips the dismiss intent even though useDismissIntent is true.
						if (isHttpLink(link)) {
							// Link zur UUID beim BeaconManager hinterlegen
							BankingApplication.getInstance().getBeaconManager().registerNotificationLink(uuid.toString(),
								link.toString());
							// Start-Intent der eigenen App holen und die Flags setzen
							startActivityIntent = getPackageManager().getLaunchIntentForPackage
								(getPackageName());
							// NEW_TASK is needed to start an activity from a service context;
							// CLEAR_TOP closes activities above the launch activity if it is
							// already running.
							startActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
								Intent.FLAG_ACTIVITY_CLEAR_TOP);
							// Zusätzliche Extras: UUID...
							startActivityIntent.putExtra("INTENT_EXTRA_BEACON_NOTIFICATION_UUID",
								uuid.toString());
						} // if(url)
						// Beacon-Notification mit dismiss-Intent anzeigen
						showNotification(getApplicationContext(), uuid, subject, body,
							startActivityIntent, true);
					}
					break;
				case MESSAGE_URI:
					{
						// Nur http(s)-Links werden als Intent angeboten
						final UriMessageAction uriMessageAction = (UriMessageAction)beaconAction;
						final String title = uriMessageAction.getTitle();
						final String content = uriMessageAction.getContent();
						String uriString = uriMessageAction.getUri();
						// A missing URI string leaves the notification without a click action.
						if (uriString != null) {
							Uri link = Uri.parse(uriString);
							if (isHttpLink(link)) {
								startActivityIntent = new Intent(Intent.ACTION_VIEW, link);
							} // if(url)
						} // if(uri)
						// Beacon-Notification ohne dismiss-Intent
						showNotification(getApplicationContext(), uuid, title, content,
							startActivityIntent, false);
					}
					break;
				case MESSAGE_WEBSITE:
					{
						// Link in einem ACTION_VIEW-Intent übergeben
						final VisitWebsiteAction websiteAction = (VisitWebsiteAction)beaconAction;
						final String subject = websiteAction.getSubject();
						final String body = websiteAction.getBody();
						Uri link = websiteAction.getUri();
						if (isHttpLink(link)) {
							startActivityIntent = new Intent(Intent.ACTION_VIEW, link);
						}
						// Beacon-Notification ohne dismiss-Intent
						showNotification(getApplicationContext(), uuid, subject, body,
							startActivityIntent, false);
					}
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Liest die BLZ aus den Nutzdaten und vergleicht diese mit der aktuellen BLZ.
	 * @param beaconPayloadData	JSON-String mit Nutzdaten aus der Aktion
	 * @return true=BLZ gleich, false=BLZ fehlt oder ist nicht gleich
	 */
	private static boolean isBlzMatching(String beaconPayloadData) {
		boolean matching = false;
		if (beaconPayloadData != null) {
			// Malformed JSON is swallowed and counts as no match.
			try {
				// JSONObjekt aus Payloaddaten aus der Action bilden
				JSONObject json = new JSONObject(beaconPayloadData);
				// JSONObjekt nach Key "blz" durchsuchen
				Iterator<String> jsonKeys = json.keys();
				String key = null;
				// Keeps the first key that equals "blz" after trimming and lowercasing, e.g. " BLZ
				// "; if none matches, key ends as null.
				while (jsonKeys.hasNext()) {
					key = jsonKeys.next();
					// Case-insensitive
					if ((key != null) && "blz".equals(key.trim().toLowerCase()))
						break;
					// Sonst verwerfen wir
					key = null;
				}
				// Zu dem gefundenen Key den Value holen
				if ((key != null) && (json.has(key))) {
					String blz = json.getString(key);
					String aktBlz = BankingApplication.getInstance().getBeaconManager().getCurrentBlz();
					// The payload value is trimmed but the current BLZ is not; a null current BLZ
					// never matches.
					if ((blz != null) && blz.trim().equals(aktBlz))
						matching = true;
				}
			}
			catch (JSONException e) {}
		}

		return matching;
	}

	/**
	 * Überprüft eine URI, ob es ein http- oder https-Link ist.
	 * @param link URI
	 * @return true=http(s)-Link, false=sonst
	 */
	private static boolean isHttpLink(Uri link) {
		// Only http and https pass; any other scheme never becomes a click intent.
		return ((link != null) &&
			(URLUtil.isHttpUrl(link.toString()) || URLUtil.isHttpsUrl(link.toString())));
	}

	/**
	 * Baut die Beacon-Notification und zeigt sie an.
	 * Zusammengefasst für die unterschiedlichen Beacon-Aktionen.
	 * @param context Kontext, z.B. der der Application
	 * @param uuid UUID für die aktuelle Beacon-Notification
	 * @param title Title der Nachricht
	 * @param msg Inhalt der Nachricht
	 * @param intent Evtl. auszuführender Intent bei Notification-Klick
	 * @param useDismissIntent Beim Entfernen der Notification den Dismiss-Receiver benachrichtigen?
	 */
	private void showNotification(Context context, UUID uuid, String title, String msg,
		Intent intent, boolean useDismissIntent) {
		// Hashcode der UUID als Notification-ID und Request-Code
		int uuidhc = uuid.hashCode();

		// Es muss irgendetwas Anzeigbares zu dieser Beacon-Notification gegeben sein.
		if (((title != null) && !("".equals(title.trim())))
			|| ((msg != null) && !("".equals(msg.trim())))
			|| (intent != null)) {

			// Reached only if the title or message has non-blank text or a click intent exists;
			// otherwise nothing is shown or tracked.
			NotificationCompat.Builder notificationBuilder =
					new NotificationCompat.Builder(context)
							.setSmallIcon(R.drawable.notification_icon)
							.setAutoCancel(true);
			// Title
			if ((title != null) && !("".equals(title.trim())))
				notificationBuilder.setContentTitle(title);
			// Text
			if ((msg != null) && !("".equals(msg.trim()))) {
				notificationBuilder.setContentText(msg);
				// Style für die Notification = Vergrößerter Inhalt
				NotificationCompat.BigTextStyle bigTextNotifStyle =
					new NotificationCompat.BigTextStyle();
				bigTextNotifStyle.bigText(msg);
				notificationBuilder.setStyle(bigTextNotifStyle);
			}
			// Evtl. mitgelieferten Intent bei Klick aufrufen
			if (intent != null) {
				// Using the UUID hash as request code keeps each beacon's PendingIntent separate,
				// and FLAG_UPDATE_CURRENT replaces the extras when the same UUID arrives again.
				notificationBuilder.setContentIntent(
					PendingIntent.getActivity(getApplicationContext(), uuidhc,
						intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

				// Zusätzlicher Intent für das Entfernen dieser Beacon Notification
				if (useDismissIntent) {
					Intent deleteIntent = new Intent(context,
						BeaconNotificationDismissReceiver.class);
					deleteIntent.putExtra
						("INTENT_EXTRA_BEACON_NOTIFICATION_UUID", uuid.toString());
					// Sharing the request code with the content intent does not collide, because
					// one is an activity PendingIntent and the other a broadcast.
					notificationBuilder.setDeleteIntent(PendingIntent.getBroadcast(
						getApplicationContext(), uuidhc, deleteIntent, PendingIntent.FLAG_IMMUTABLE));
				}
			}

			// Notification anzeigen
			NotificationManager notificationManager =
				(NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
			// The same UUID replaces its earlier notification, and different UUIDs with equal hash
			// codes also replace each other.
			notificationManager.notify(uuidhc, notificationBuilder.build());

			// Tracking-Event, dass eine Notification angezeigt wurde
			Analytics.track(TrackingEvent.IB_PUSH_EMPFANGEN);
		}
	}

}
