package unnamed;

import com.jaldavik.smob.android.model.Benutzer;
import com.jaldavik.smob.android.model.Konto;

import java.util.ArrayList;
import java.util.List;

/**
 * A bank access of the user (the stored {@link Benutzer}: login name at its bank, the bank code
 * and the device id its account alarm is registered under), as the older smob screens read it.
 */
public class BankAccount {

	public final Benutzer user;

	/** The device id of the account alarm, null when the access has none. */
	public String deviceId;

	/** The access's bank and accounts. */
	public final Details details;

	public BankAccount(final Benutzer user) {
		this.user = user;
		this.deviceId = user.getDeviceId();
		this.details = new Details(user);
	}

	public static final class Details {

		/** The access's id in the store. */
		public final String id;
		public final Bank bank;
		/** Its accounts (each by its account number), in the store's order. */
		public final List<AccountEntry> accountEntries = new ArrayList<>();

		Details(final Benutzer user) {
			id = String.valueOf(user.getId());
			bank = new Bank(user.getBankCodeNumber());
			if (user.getKonten() != null) {
				for (final Konto account : user.getKonten()) {
					accountEntries.add(new AccountEntry(account.getAccountNumber()));
				}
			}
		}
	}

	public static final class Bank {

		public final String blz;

		Bank(final String blz) {
			this.blz = blz;
		}
	}

	public String getName() {
		return user.getLoginName();
	}

	public String getBlz() {
		return user.getBankCodeNumber();
	}
}
