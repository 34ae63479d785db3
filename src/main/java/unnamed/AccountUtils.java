package unnamed;

import android.content.Context;

import com.jaldavik.mobile.android.base.gcm.GcmManager;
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

	/** The device's push registration token, null while it has none. */
	public static String getGcmId(final Context context) {
		return GcmManager.getInstance().getGcmRegistrationToken();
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
