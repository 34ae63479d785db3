package unnamed;

import com.jaldavik.mobile.android.handy2handy.KwittBankAccount;
import com.jaldavik.smob.android.model.Benutzer;
import com.jaldavik.smob.android.model.Konto;

import java.util.ArrayList;
import java.util.List;

/**
 * A bank account or access as the older screens read it. For the older smob screens: a bank
 * access of the user (the stored {@link Benutzer}: login name at its bank, the bank code and the
 * device id its account alarm is registered under). For handy2handy's older screens: one of the
 * host's accounts with its type, "giro" for an account the banking provider lets send money (a
 * DKHHU account), "other" for the rest.
 */
public class BankAccount extends Account {

	/** The bank access, null for a handy2handy account. */
	public final Benutzer user;

	/** The device id of the account alarm, null when the access has none. */
	public String deviceId;

	/** The access's bank and accounts, null for a handy2handy account. */
	public final Details details;

	private final String type;

	public BankAccount(final Benutzer user) {
		super(0L, null, user.getBankCodeNumber());
		this.user = user;
		this.deviceId = user.getDeviceId();
		this.details = new Details(user);
		this.type = null;
	}

	public BankAccount(KwittBankAccount account, boolean giro) {
		super(account.getId(), account.getAccountNumber(), account.getBankCodeNumber());
		this.user = null;
		this.type = giro ? "giro" : "other";
		this.details = null;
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

	public String getType() {
		return type;
	}

	/** The access's account alarm page, as the slide menu looked it up. */
	public String url;

	/** The access banks over HBCI (it has its HBCI user). */
	public boolean isHbciEnabled() {
		return user != null && user.getHbciBenutzer() != null;
	}

	/** The access is shown (an active one). */
	public boolean isVisible() {
		return user != null && user.isActive();
	}

	/** The login name as the lists show it. */
	public String getUserName() {
		return user.getLoginName();
	}

	/** The alarm server the access's account alarm is registered at, null while none is known. */
	public String serverUrl;

	/** Where a PIN is kept: with the access in the store, or for this session only. */
	public enum PinStorageMode {
		PERSISTANT, SESSION
	}

	/** The BIC of the access's accounts ("" when none has a valid one). */
	public String getBankIdentifier() {
		return user.getBicFromAccounts();
	}

	/** The login name at the bank. */
	public String getUserId() {
		return user.getLoginName();
	}

	/** The PIN kept for the access (stored first, else the session's), null when none. */
	public char[] getPin() {
		return user.getPin();
	}

	public void setPin(final String pin, final PinStorageMode mode) {
		user.setPin(pin == null ? null : pin.toCharArray(),
				mode == PinStorageMode.PERSISTANT ? Benutzer.PinType.PERSISTANT : Benutzer.PinType.SESSION);
	}

	/** The PIN's input rules as the PIN entry takes them. */
	public InputRules getInputRules() {
		final com.jaldavik.smob.android.model.InputRules rules = user.getPinInputRules();
		return new InputRules(rules.getFormat(), rules.getMinLength(), rules.getMaxLength());
	}

	/** The PIN's input format (the keyboard the PIN entry opens with). */
	public int getInputType() {
		return user.getPinFormat();
	}

	public void setInputType(final int inputType) {
		user.setPinFormat(inputType);
	}

	/** The access has an account alarm registered (an alarm device id). */
	public boolean isAlarmRegistered() {
		return deviceId != null && !deviceId.isEmpty();
	}
}
