package unnamed;

import com.jaldavik.mobile.android.handy2handy.KwittBankAccount;

/**
 * An account with what handy2handy's older settings show of it: its name, IBAN and BIC.
 */
public class AccountInfo extends Account {

	private final String name;
	private final String iban;
	private final String bic;

	public AccountInfo(KwittBankAccount account) {
		super(account.getId(), account.getAccountNumber(), account.getBankCodeNumber());
		this.name = account.getAccountName();
		this.iban = account.getIban();
		this.bic = account.getBic();
	}

	public String getName() {
		return name;
	}

	public String getIban() {
		return iban;
	}

	public String getBic() {
		return bic;
	}
}
