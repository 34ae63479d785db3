package unnamed;

import android.content.Context;

import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.lib.HinweisCode;
import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;
import com.jaldavik.mobile.android.handy2handy.KwittBankAccount;
import com.jaldavik.mobile.android.handy2handy.SharedPrefs;
import com.jaldavik.mobile.android.handy2handy.model.Registration;

/**
 * What handy2handy's older settings reach: the participant (registration and its account), the
 * host's accounts, and the server calls that change or delete the registration, over the
 * module's manager ({@link GiroPayManagerImpl}).
 */
public final class ServiceLocator {

	static final String KEY_ACCOUNT_LABEL = "H2H_ACCOUNT_LABEL";

	private static final ServiceLocator INSTANCE = new ServiceLocator();

	public final Storage storage = new Storage();

	public static ServiceLocator getInstance() {
		return INSTANCE;
	}

	private static GiroPayManagerImpl manager() {
		return GiroPayManagerImpl.getInstance();
	}

	private static Context context() {
		return SFApplication.getContext();
	}

	/** The participant as registered: its phone number, the account it uses and that account's label. */
	public Participant getParticipant() {
		final Participant participant = new Participant();
		final boolean ready = GiroPayManagerImpl.isInitialized();
		final Registration registration = ready ? manager().getRegistration() : null;
		participant.phoneNumber = registration == null ? null : registration.getPhoneNumber();
		final KwittBankAccount account = ready ? manager().getActualBankAccount() : null;
		if (account != null) {
			participant.accountNumber = account.getAccountNumber();
			participant.bankCode = account.getBankCodeNumber();
		}
		participant.accountLabel = SharedPrefs.getInstance(context()).load(KEY_ACCOUNT_LABEL, (String) null);
		return participant;
	}

	/** Keeps the participant's account label. */
	public void saveParticipant(Participant participant) {
		SharedPrefs.getInstance(context()).store(KEY_ACCOUNT_LABEL, participant.accountLabel);
	}

	public AccountInfo getAccount(long id) {
		final KwittBankAccount account = manager().getBankAccountById(id);
		return account == null ? null : new AccountInfo(account);
	}

	public Bank getBank(AccountInfo account) {
		return new Bank(account.getBankCode(), account.getBic());
	}

	/** "name, IBAN (BIC)": how an account is labelled. */
	public static String formatAccount(AccountInfo account, Bank bank) {
		return account.getName() + ", " + account.getIban() + " (" + bank.bic + ")";
	}

	public void setActiveAccount(long id) {
		manager().setBankAccountId(id);
	}

	/** Sends the participant's account to the server. */
	public void updateParticipant(ServiceCalls.ServiceCallback callback, Participant participant) {
		manager().updateParticipantRequest(callback, manager().getRegistration(),
				manager().getBankAccountByAccountNumber(participant.accountNumber), false);
	}

	/** Deletes the registration on the server. */
	public void deleteParticipant(ServiceCalls.ServiceCallback callback, Participant participant) {
		manager().deleteParticipantRequest(callback, manager().getRegistration());
	}

	/** The module's local store. */
	public static final class Storage {

		/** Deletes the registration, contacts and transactions kept on the device. */
		public void clearCredentials() throws BankingException {
			try {
				manager().getPersistanceProvider().deleteAll();
			} catch (SFSQLiteException e) {
				throw new BankingException(HinweisCode.UNBEKANNT, e);
			}
		}
	}
}
