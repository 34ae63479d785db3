/*
 * Receives push registration tokens and incoming push bundles for the h2h target. A changed token
 * is stored together with a changed flag and, when a registration exists, passed on through
 * GiroPayManagerImpl. A matching message is turned into an H2HGcmNotificationCommand and shown as
 * a system notification. Showing it also marks messages as unread and starts a transaction
 * down-sync, whose completion refreshes the unread count and sends a broadcast.
 */
package com.jaldavik.mobile.android.handy2handy.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.jaldavik.mobile.android.base.app.LoginManager;
import com.jaldavik.mobile.android.base.gcm.IGcmListener;
import com.jaldavik.mobile.android.base.security.PromonManager;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;
import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.SharedPrefs;
import com.jaldavik.mobile.android.handy2handy.SyncManager;
import com.jaldavik.mobile.android.handy2handy.utils.Utils;

import app.strings.StringTable;

/**
 * Callback, der von eingehenden Push-Nachrichten aufgerufen wird.
 *
 */
public class H2HPushConsumer implements IGcmListener
{
	public static final String KEY_ENTRY_ACTIVITY = "KEY_ENTRY_ACTIVITY";

	public static final int ACTIVITY_CONTACT_DETAILS = 1;

	public static final int ACTIVITY_CONTACT_LIST = 2;

	public static final int H2H_NOTIFICATION_DUMMY_ID = 1337;

	public static final String KEY_TX_ID = "KEY_TX_ID";

	public static final String BROADCAST_KWITT_ACTION = "com.jaldavik.mobile.android.handy2handy.gcm.KWITT_ACTION";

	public static final String TARGET = "h2h";

	public static final String H2H_CHANNEL_ID = "H2H_CHANNEL";

	private static final String TAG = LogUtils.getLogTag(H2HPushConsumer.class);

	@Override
	public void setGcmRegistrationToken(Context context, String token)
	{
		if (token == null)
			return;

		// A first token meets a null stored value, which equals treats as different, so it is
		// stored too; an unchanged token skips all writes and the update call.
		if (!token.equals(SharedPrefs.getInstance(context).load("KEY_GCM_REG_TOKEN", null)))
		{
			SharedPrefs.getInstance(context).store("KEY_GCM_REG_TOKEN", token);
			SharedPrefs.getInstance(context).store("KEY_GCM_REG_TOKEN_CHANGED",
					true);
			if (GiroPayManagerImpl.isInitialized()
					&& GiroPayManagerImpl.getInstance().hasRegistration())
			{
				GiroPayManagerImpl.getInstance().updateGCMTokenOncePerDay();
			}

		}
	}

	/**
	 * Verarbeitung sämtlicher h2h GCM-Nachrichten.
	 *
	 * @return {@code true}, wenn eine Nachricht verarbeitet wurde
	 */
	@Override
	public boolean handleGcmMessage(Context context, Bundle bundle)
	{

		// The only false return: the target differs from TARGET, which includes the empty string
		// the parser returns when the key is missing.
		String target = H2HGcmMessageParser.parseTargetFromBundle(bundle);
		if (!TARGET.equals(target))
		{
			return false;
		}

		// On a rooted device the message is consumed with true, but nothing is shown or synced.
		if (PromonManager.getInstance().isRooted())
		{
			return true;
		}

		int version = H2HGcmMessageParser.parseVersionFromBundle(bundle);
		H2HGcmNotificationCommand cmd = H2HGcmNotificationCommand.createFromBundle(bundle);

		// createFromBundle only builds commands for versions 1 and 2, so other versions reach here
		// with cmd null and are consumed silently.
		if (version >= 1 && cmd != null)
		{
			String message = cmd.createMessage();
			// Commands return an empty text for states they do not announce, such as an unlisted
			// membership status; these are consumed without a notification.
			if (message.isEmpty())
			{
				return true;
			}
			showNotification(context, message, cmd.createPendingIntent());
			SharedPrefs.getInstance(context).store("UNREAD_PUSH_MESSAGES", true);

			if (GiroPayManagerImpl.isInitialized() && LoginManager.getInstance().isLoggedIn())
			{
				// The listener is registered first and downSync is started afterwards; once data
				// arrives, the unread count is refreshed and a broadcast is sent, while sync
				// errors are ignored.
				GiroPayManagerImpl.getInstance().getTransactionSyncManager()
						.addSyncListener(new SyncManager.ISyncListener()
				{
					@Override
					public void onSyncError(Exception e)
					{

					}

					@Override
					public void onSyncData()
					{
						Utils.updateUnreadMessagesInSApp();
						H2HPushConsumer.this.sendBroadcast(context);
					}
				});
				GiroPayManagerImpl.getInstance().getTransactionSyncManager().downSync();
			}
		}
		return true;
	}

	private void showNotification(Context context, String message, PendingIntent contentIntent)
	{
		NotificationManager notificationManager =
				(NotificationManager) context.getSystemService(
						Context.NOTIFICATION_SERVICE);

		Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

		Notification notification = new NotificationCompat.Builder(context, H2H_CHANNEL_ID)
				.setContentText(message)
				.setStyle(new NotificationCompat.BigTextStyle().bigText(message))
				.setSmallIcon(R.drawable.logo_clean_white)
				.setContentTitle(
						context.getString(R.string.brand_name)).setAutoCancel(true).setSound(notificationSound)
				.setContentIntent(contentIntent).build();


		// With a fixed id, each new push replaces the previous notification instead of stacking,
		// and setAutoCancel removes it once tapped.
		notificationManager.notify(H2H_NOTIFICATION_DUMMY_ID, notification);
		TrackingUtils.track(TrackingEvent.H2_EI_PUSHNACHRICHT_EMPFANGEN);
	}



	private void sendBroadcast(Context context)
	{
		Intent intent = new Intent();
		intent.setAction(StringTable.get(15113));
		context.sendBroadcast(intent);
	}
}
