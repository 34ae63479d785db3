package unnamed;

import com.jaldavik.mobile.android.base.lib.HinweisCode;
import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;
import com.jaldavik.mobile.android.handy2handy.KwittBankAccount;
import com.jaldavik.mobile.android.handy2handy.SyncManager;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;

import java.util.ArrayList;
import java.util.List;

/**
 * The state handy2handy's older screens route by, over the module's manager
 * ({@link GiroPayManagerImpl}): the account the registration uses, the host's accounts, the
 * sync of transactions and contacts.
 */
public final class AppController {

	private static AppController instance;

	/** The accounts the entry screen read last. */
	public static List<Account> accounts;

	public final Sync syncManager = new Sync();
	public final Listeners accountListeners = new Listeners();
	public final ContactsManager contactsManager = new ContactsManager();

	public static synchronized AppController getInstance() {
		if (instance == null) {
			instance = new AppController();
		}
		return instance;
	}

	private static GiroPayManagerImpl manager() {
		return GiroPayManagerImpl.getInstance();
	}

	/** The account the registration was made with, or null without a registration. */
	public Account getCurrentAccount() {
		if (!GiroPayManagerImpl.isInitialized() || !manager().hasRegistration()) {
			return null;
		}
		try {
			return new Account(manager().getPersistanceProvider().getBankAccountId(), null, null);
		} catch (SFSQLiteException e) {
			return null;
		}
	}

	/** The registration's account when the host still holds it, else null. */
	public Account getSelectedAccount() {
		final KwittBankAccount account = GiroPayManagerImpl.isInitialized() ? manager().getActualBankAccount() : null;
		return account == null ? null : toAccount(account);
	}

	/** The host's accounts that can take part ("giro" for those that can send money). */
	public List<Account> getAccounts() {
		final List<Account> list = new ArrayList<>();
		if (GiroPayManagerImpl.isInitialized()) {
			for (KwittBankAccount account : manager().getDkhhvBankAccounts()) {
				list.add(toAccount(account));
			}
		}
		return list;
	}

	private static Account toAccount(KwittBankAccount account) {
		return new BankAccount(account, manager().getBankingProvider().isDkhhuAccount(account));
	}

	public void clearSelectedAccount() {
		manager().setBankAccountId(0L);
	}

	/** Whether the user has been through the introduction: a phone number was entered once. */
	public boolean isOnboardingDone() {
		return GiroPayManagerImpl.isInitialized() && manager().getPhoneNumber() != null;
	}

	/** Shows the notice for an account, with its number. */
	public void showAccountDialog(Dialogs.ErrorDialog dialog, Account account) {
		dialog.show(account == null ? null : account.getAccountNumber());
	}

	/** Brings transactions and contacts up to date with the server. */
	public static final class Sync {

		public void sync() throws BankingException {
			final SyncManager syncManager = GiroPayManagerImpl.isInitialized() ? manager().getTransactionSyncManager() : null;
			if (syncManager == null) {
				throw new BankingException(HinweisCode.UNBEKANNT);
			}
			syncManager.downSync();
		}
	}

	/** The screens that wait for the host's accounts to change. */
	public static final class Listeners {

		private final List<Object> listeners = new ArrayList<>();

		public void register(Object listener) {
			if (!listeners.contains(listener)) {
				listeners.add(listener);
			}
		}

		public void unregister(Object listener) {
			listeners.remove(listener);
		}

		public List<Object> registered() {
			return new ArrayList<>(listeners);
		}
	}
}
