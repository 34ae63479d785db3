/*
 * Drives PiggyBankAlarmBroadcastReceiver with intents whose action comes from string resources,
 * then reads Robolectric's shadow alarm manager to see what was scheduled. The test runs set, set
 * again and cancel in that order, so each check sees the state the earlier calls left.
 */
package com.jaldavik.smob.android.piggybank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.jaldavik.smob.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

import static org.robolectric.Shadows.shadowOf;

/** The piggy bank's daily reminder: set at nine o'clock to start its notification service, and cancelled again. */
@RunWith(RobolectricTestRunner.class)
public class PiggyBankAlarmTest {

	private final Application context = RuntimeEnvironment.getApplication();
	private final ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));

	/**
	 * Calls onReceive directly rather than broadcasting, so the receiver runs at once on this
	 * thread with the resource text as the action.
	 */
	private void send(int action) {
		new PiggyBankAlarmBroadcastReceiver().onReceive(context, new Intent(context.getString(action)));
	}

	@Test
	public void setsTheDailyReminderAndCancelsIt() {
		send(R.string.piggybank_broadcast_intent_set_alarm);

		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
		Calendar at = Calendar.getInstance();
		// The trigger time is read back in the default time zone, so 9 and 0 check the local hour
		// and minute, not the date.
		at.setTimeInMillis(alarm.getTriggerAtMs());
		assertEquals(9, at.get(Calendar.HOUR_OF_DAY));
		assertEquals(0, at.get(Calendar.MINUTE));
		// getSavedIntent gives the intent inside the alarm's pending intent, which names the
		// service it starts.
		Intent started = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(PiggyBankAlarmNotificationService.class.getName(), started.getComponent().getClassName());

		// Setting it again replaces the alarm rather than adding a second one.
		send(R.string.piggybank_broadcast_intent_set_alarm);
		assertEquals(1, alarms.getScheduledAlarms().size());

		send(R.string.piggybank_broadcast_intent_cancel_alarm);
		assertNull(alarms.getNextScheduledAlarm());
		assertTrue(alarms.getScheduledAlarms().isEmpty());
	}
}
