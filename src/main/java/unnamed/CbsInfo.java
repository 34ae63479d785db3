package unnamed;

import android.content.Context;
import android.content.Intent;

import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.piggybank.PiggyBankAlarmBroadcastReceiver;

/**
 * The piggy bank's ties to the rest of the app: the account it saves from and its reminder, which
 * the alarm receiver sets (a daily alarm) or cancels (option 0: no reminder).
 */
public final class CbsInfo {

	private CbsInfo() {
	}

	/** The piggy bank is bound to an account (a giro account to save from). */
	public static boolean isBound() {
		return hasSourceAccount();
	}

	/** The piggy bank can be used: it is bound to an account. */
	public static boolean isUnlocked() {
		return isBound();
	}

	/** The time of this state (now, in milliseconds). */
	public static long getTimestamp() {
		return System.currentTimeMillis();
	}

	/** Whether the user has a giro account the piggy bank can save from. */
	public static boolean hasSourceAccount() {
		return DataManager.getInstance().getFirstGiroKonto() != null;
	}

	public static void setReminderInterval(final Context context, final int index) {
		final int action = index > 0 ? R.string.piggybank_broadcast_intent_set_alarm
				: R.string.piggybank_broadcast_intent_cancel_alarm;
		final Intent intent = new Intent(context.getString(action));
		intent.setClass(context, PiggyBankAlarmBroadcastReceiver.class);
		context.sendBroadcast(intent);
	}
}
