package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.smob.android.R;

/**
 * The piggy bank's settings on this device: whether it is set up and activated, the amount saved
 * up so far and when the next reminder is due (0: none). The piggy bank's own screens write them.
 */
public final class PiggyBankSettings {

	static final String PREFERENCES = "piggybank";
	static final String KEY_SET_UP = "set_up";
	static final String KEY_ACTIVATED = "activated";
	static final String KEY_CURRENT_VALUE = "current_value";
	static final String KEY_NEXT_ALARM_TIME = "next_alarm_time";
	private static final String CHANNEL_ID = "piggybank";
	private static final int NOTIFICATION_ID = 4711;

	private PiggyBankSettings() {
	}

	private static SharedPreferences preferences(final Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}

	public static boolean isSetUp() {
		return preferences(SFApplication.getContext()).getBoolean(KEY_SET_UP, false);
	}

	public static boolean isActivated() {
		return isSetUp() && preferences(SFApplication.getContext()).getBoolean(KEY_ACTIVATED, false);
	}

	public static long getNextAlarmTime(final Context context) {
		return preferences(context).getLong(KEY_NEXT_ALARM_TIME, 0);
	}

	public static int getCurrentValue(final Context context) {
		return preferences(context).getInt(KEY_CURRENT_VALUE, 0);
	}

	/**
	 * Reminds of the piggy bank with the amount saved up so far; a tap opens the app at the piggy
	 * bank. The reminder due at {@code time} is then done: none is due until the piggy bank sets
	 * the next one.
	 */
	public static void showNotification(final Context context, final int currentValue, final long time) {
		final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
					context.getString(R.string.piggybank_savenow), NotificationManager.IMPORTANCE_DEFAULT));
		}
		final Intent start = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		PendingIntent contentIntent = null;
		if (start != null) {
			start.putExtra("piggybankAlarmNotification", true);
			contentIntent = PendingIntent.getActivity(context, 0, start,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		}
		manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
				.setSmallIcon(R.drawable.ic_piggy)
				.setContentTitle(context.getString(R.string.piggybank_savenow))
				.setContentText(currentValue + " " + context.getString(R.string.waehrungssymbol))
				.setWhen(time)
				.setAutoCancel(true)
				.setContentIntent(contentIntent)
				.build());
		preferences(context).edit().putLong(KEY_NEXT_ALARM_TIME, 0).apply();
	}
}
