/*
 * Creates Android notification channels on API 26 and above, one for each enabled feature. The H2H
 * channel depends on the GiroPay flag from the local feature-manager config, and the account-alarm
 * channel on the FeatureManager's account-alarm flag. Channel names come from string resources of
 * the passed Context.
 */
package com.jaldavik.smob.android.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.jaldavik.mobile.android.base.app.FeatureManager;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.data.BankingApplication;

import app.strings.StringTable;

public class NotificationChannelUtils {

	public static final String ACCOUNTALARM_CHANNEL_ID = "ACCOUNTALARM_CHANNEL";
	public static final String H2H_CHANNEL_ID = "H2H_CHANNEL";
	private final Context context;

	public NotificationChannelUtils(final Context context) {
		this.context = context;
	}

	public void createAllChannels() {
		// Below API 26 notification channels do not exist, so nothing is created and no feature
		// flags are read.
		if (Build.VERSION.SDK_INT < 26) return;


		FeatureManager featureManager = BankingApplication.getInstance().getFeatureManager();
		if (BankingApplication.getInstance().setupFeatureManagerLocalConfig().getGiroPayAllowed()) {
			createChannel(H2H_CHANNEL_ID, context.getString(R.string.h2h_channel_name));
		}
		if (featureManager.isAccountAlarmEnabled()) {
			createChannel(ACCOUNTALARM_CHANNEL_ID, context.getString(R.string.kontowecker_channel_name));
		}

	}

	private void createChannel(String channelId, String channelName) {
		if (Build.VERSION.SDK_INT >= 26) {
			// Create the NotificationChannel, but only on API 26+ because
			// the NotificationChannel class is new and not in the support library
			NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringTable.get(3220));
			// Every channel uses default importance with lights and vibration enabled.
			int importance = NotificationManager.IMPORTANCE_DEFAULT;
			NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
			channel.enableLights(true);
			channel.enableVibration(true);
			notificationManager.createNotificationChannel(channel);
		}
	}
}
