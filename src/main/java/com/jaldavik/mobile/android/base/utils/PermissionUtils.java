/*
 * Reports whether notifications and runtime permissions are available. Notification checks use the
 * application context from SFApplication, and permission checks use the context the caller passes.
 * The account-alarm check combines the app-wide notification switch with the state of one
 * notification channel on Android 8.0 and later.
 */
package com.jaldavik.mobile.android.base.utils;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.jaldavik.mobile.android.base.app.SFApplication;

import app.strings.StringTable;

public class PermissionUtils {

	public static final String ACCOUNTALARM_CHANNEL_ID = "ACCOUNTALARM_CHANNEL";
	public static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";
	public static final String OP_CAMERA = "OP_CAMERA";
	public static final String OP_CONTACTS = "OP_CONTACTS";
	public static final String OP_EXTERNAL_STORAGE = "OP_EXTERNAL_STORAGE";
	public static final String OP_PROTOCOL = "OP_PROTOCOL";
	public static final String OP_BACKUP = "OP_BACKUP";
	public static final String OP_AUTO_BACKUP = "OP_AUTO_BACKUP";
	public static final String OP_DOWNLOAD_PDF = "OP_DOWNLOAD_PDF";
	
	/**
	 * Prüft, ob Notifications für den Kontowecker eingeschaltet sind
	 */
	public static boolean isAccountAlarmNotificationEnabled() {
		boolean isEnabled = areNotificationsEnabled();
		// Notification channels exist only from API 26, so on older versions the app-wide flag is
		// the whole answer. Testing isEnabled first skips the channel lookup when notifications
		// are off.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isEnabled) {
			return isNotificationChannelEnabled(StringTable.get(1979));
		}
		return isEnabled;
	}
	
	public static boolean areNotificationsEnabled() {
		return NotificationManagerCompat.from(SFApplication.getContext()).areNotificationsEnabled();
	}
	
	public static boolean isNotificationChannelEnabled(String channelId) {
		NotificationManager notificationManager =
				(NotificationManager) SFApplication.getContext()
											.getSystemService(Context.NOTIFICATION_SERVICE);
		// A channel that was never created yields null and counts as disabled. Otherwise the
		// channel is on unless its importance is none. getNotificationChannel requires API 26, so
		// callers must guard that themselves.
		return notificationManager.getNotificationChannel(channelId) != null && notificationManager.getNotificationChannel(channelId).getImportance() != android.app.NotificationManager.IMPORTANCE_NONE;
		
	}
	/**
	 * Ermittelt, ob alle angeforderten Berechtigungen erteilt wurden
	 */
	public static boolean arePermissionsGranted(Context context, String[] permissions) {
		// Stops at the first denied permission. An empty array returns true, and a null array
		// throws NullPointerException.
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(context,
				permission) != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
			
		}
		return true;
	}
}
