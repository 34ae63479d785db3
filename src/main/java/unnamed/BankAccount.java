package unnamed;

import com.jaldavik.mobile.android.handy2handy.KwittBankAccount;
import com.jaldavik.smob.android.model.Benutzer;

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

	private final String type;

	public BankAccount(final Benutzer user) {
		super(0L, null, user.getBankCodeNumber());
		this.user = user;
		this.deviceId = user.getDeviceId();
		this.type = null;
	}

	public BankAccount(KwittBankAccount account, boolean giro) {
		super(account.getId(), account.getAccountNumber(), account.getBankCodeNumber());
		this.user = null;
		this.type = giro ? "giro" : "other";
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
}
