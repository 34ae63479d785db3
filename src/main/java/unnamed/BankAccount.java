package unnamed;

import com.jaldavik.mobile.android.handy2handy.KwittBankAccount;

/**
 * A bank account of handy2handy's older screens with its type: "giro" for an account the banking
 * provider lets send money (a DKHHU account), "other" for the rest.
 */
public class BankAccount extends Account {

	private final String type;

	public BankAccount(KwittBankAccount account, boolean giro) {
		super(account.getId(), account.getAccountNumber(), account.getBankCodeNumber());
		this.type = giro ? "giro" : "other";
	}

	public String getType() {
		return type;
	}
}
