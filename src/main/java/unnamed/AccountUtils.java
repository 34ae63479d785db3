package unnamed;

import android.content.Context;

import com.jaldavik.mobile.android.base.gcm.GcmManager;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.model.Benutzer;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's bank accesses and the device's push registration, as the older smob screens read
 * them.
 */
public final class AccountUtils {

	private AccountUtils() {
	}

	/** Each stored bank access, in the store's order. */
	public static List<BankAccount> getBankAccounts() {
		final List<BankAccount> accounts = new ArrayList<>();
		final List<Benutzer> users = DataManager.getInstance().getBenutzer();
		if (users != null) {
			for (final Benutzer user : users) {
				accounts.add(new BankAccount(user));
			}
		}
		return accounts;
	}

	/** The stored accesses as a live list: each read builds the access from the store. */
	public static List<BankAccount> liveBankAccounts() {
		return new java.util.AbstractList<BankAccount>() {
			@Override
			public BankAccount get(int index) {
				return new BankAccount(DataManager.getInstance().getBenutzer().get(index));
			}

			@Override
			public int size() {
				final List<Benutzer> users = DataManager.getInstance().getBenutzer();
				return users == null ? 0 : users.size();
			}
		};
	}

	/** One of the stored accesses is at the bank with that code. */
	public static boolean hasBankCode(final String bankCode) {
		for (final BankAccount account : getBankAccounts()) {
			if (bankCode != null && bankCode.equals(account.getBankCode())) {
				return true;
			}
		}
		return false;
	}

	/** The device's push registration token, null while it has none. */
	public static String getGcmId(final Context context) {
		return GcmManager.getInstance().getGcmRegistrationToken();
	}

	/** Readies the accesses for a screen: the stored ones are loaded when none are yet. */
	public static void init(final Context context) {
		if (DataManager.getInstance().getBenutzer() != null && DataManager.getInstance().getBenutzer().isEmpty()) {
			try {
				DataManager.getInstance().loadBenutzer();
			} catch (com.jaldavik.mobile.android.base.data.SFSQLiteException e) {
				Log2.warn("AccountUtils", "accesses not loaded", e);
			}
		}
	}

	/**
	 * The account alarm server of a bank code (the app's alarm server list, by bank code; the
	 * list knows no server types), null when the bank has none.
	 */
	public static String getServerUrl(final String bankCode, final String serverType) {
		return accountAlarm() == null ? null : accountAlarm().getAccountAlarmUrl(bankCode);
	}

	/** The push token changed and the alarm server has not been told yet. */
	public static boolean isTokenChangePending(final Context context) {
		return accountAlarm() != null && accountAlarm().shouldSendRegIdChangedRequest();
	}

	public static void setTokenChangePending(final Context context, final boolean pending) {
		if (accountAlarm() != null) {
			accountAlarm().setSendRegIdChangedRequest(pending);
		}
	}

	/** The app's account alarm, null while the feature is off. */
	private static com.jaldavik.smob.android.alarm.AccountAlarmInterface accountAlarm() {
		return BankingApplication.getInstance().getAccountAlarm();
	}

	/** A fresh random challenge for one alarm server request (32 hex digits). */
	public static String createChallenge() {
		final byte[] bytes = new byte[16];
		new java.security.SecureRandom().nextBytes(bytes);
		return new String(com.jaldavik.mobile.android.nbfutilities.utils.HexUtil.encodeHex(bytes));
	}

	/** The institute as the alarm server knows it: by its bank code. */
	public static String getInstituteId(final String bankCode) {
		return bankCode;
	}

	/**
	 * The text of an institute's message (a login return code), from the app's list of them
	 * ("NNNNN|text"), null for a code not in the list.
	 */
	public static String getResultMessage(final Integer resultId) {
		final String[] lines = BankingApplication.getContext().getResources()
				.getStringArray(com.jaldavik.smob.android.R.array.loginReturnCodes);
		for (final String line : lines) {
			if (line.length() > 6 && line.charAt(5) == '|' && line.substring(0, 5).equals(String.format("%05d", resultId))) {
				return line.substring(6);
			}
		}
		return null;
	}

	/** Marks the app's data as restored from a backup (kept in the key-value store until cleared). */
	public static void setRestoreFlag(final Context context, final boolean restored) {
		try {
			com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter.getInstance().saveBooleanValue("KEY_RESTORE_FLAG", restored);
		} catch (com.jaldavik.mobile.android.base.data.SFSQLiteException e) {
			Log2.warn("AccountUtils", "restore flag not kept", e);
		}
	}
}
