/*
 * Runs when the daily alarm fires. It shows the saving notification only if the stored next alarm
 * time is positive and already past, then stops itself.
 */
package com.jaldavik.smob.android.piggybank;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import unnamed.Log2;
import unnamed.PiggyBankSettings;

/**
 * Checks the stored alarm time and shows the notification once it is due.
 */
public class PiggyBankAlarmNotificationService extends Service {
	/**
	 * Tag for logging
	 */
	@SuppressWarnings("unused")
	private static final String logTag = Log2.makeLogTag(PiggyBankAlarmNotificationService.class);

	/**
	 * Assigned in onCreate, which runs before onStartCommand.
	 */
	private Context context;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		final long time = PiggyBankSettings.getNextAlarmTime(context);
		// A stored time that is zero, negative or still in the future shows nothing.
		if (time > 0 && time < System.currentTimeMillis()) {
			final int currentValue = PiggyBankSettings.getCurrentValue(context);
			PiggyBankSettings.showNotification(context, currentValue, time);
		}
		// Runs on both paths, so the service never stays running after one check.
		stopSelf();
		return Service.START_STICKY;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
