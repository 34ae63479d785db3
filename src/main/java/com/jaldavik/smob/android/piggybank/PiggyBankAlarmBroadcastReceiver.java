/*
 * Handles two broadcast actions whose strings come from resources. The set action replaces any
 * existing alarm with one that repeats daily at 09:00 local time and starts
 * PiggyBankAlarmNotificationService. The cancel action only removes that alarm. Both paths build
 * the same PendingIntent (request code 0, same service intent), so cancel matches the alarm that
 * set created.
 */
package com.jaldavik.smob.android.piggybank;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

import unnamed.Log2;
import com.jaldavik.smob.android.R;

/**
 * Adds / removes the daily alarm that starts the
 * {@link PiggyBankAlarmNotificationService}.
 */
public class PiggyBankAlarmBroadcastReceiver extends BroadcastReceiver {

	/**
	 * Tag for logging
	 */
	@SuppressWarnings("unused")
	private static final String logTag = Log2.makeLogTag(PiggyBankAlarmBroadcastReceiver.class);

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(
				context.getResources().getString(
						R.string.piggybank_broadcast_intent_set_alarm))) {
			// Clears the earlier alarm before scheduling, so repeated set broadcasts leave one
			// alarm.
			cancelAlarm(context);
			PendingIntent alarmIntent = PendingIntent.getService(context, 0, new Intent(
					context, PiggyBankAlarmNotificationService.class), 0);
			// Today's date at 09:00:00 in the device zone. Milliseconds keep the current value.
			Calendar c = Calendar.getInstance();
			c.set(Calendar.HOUR_OF_DAY, 9);
			c.set(Calendar.MINUTE, 0);
			c.set(Calendar.SECOND, 0);
			AlarmManager alarmManager = (AlarmManager) context
					.getSystemService(Context.ALARM_SERVICE);
			// RTC_WAKEUP wakes the device at that wall-clock time, and INTERVAL_DAY repeats it
			// every 24 hours.
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(),
					AlarmManager.INTERVAL_DAY, alarmIntent);
		} else if (intent.getAction().equals(
				context.getResources().getString(
						R.string.piggybank_broadcast_intent_cancel_alarm))) {
			cancelAlarm(context);
		}
	}

	/**
	 * Cancels the pending alarm.
	 * 
	 * @param context
	 *            of the activity where this method was called from
	 */
	private static void cancelAlarm(Context context) {
		// PendingIntent.getService returns a match for an equal intent and request code, which is
		// what lets cancel find the scheduled alarm.
		PendingIntent alarmIntent = PendingIntent.getService(context, 0, new Intent(
				context, PiggyBankAlarmNotificationService.class), 0);
		AlarmManager alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(alarmIntent);
	}
}
