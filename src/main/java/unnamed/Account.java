package unnamed;

import java.io.Serializable;

/**
 * An account of handy2handy's older screens: the id, number and bank code of one of the host's
 * bank accounts (the banking provider's {@code KwittBankAccount}).
 */
public class Account implements Serializable {

	private final long id;
	private final String accountNumber;
	private final String bankCode;

	public Account(long id, String accountNumber, String bankCode) {
		this.id = id;
		this.accountNumber = accountNumber;
		this.bankCode = bankCode;
	}

	public long getId() {
		return id;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public String getBankCode() {
		return bankCode;
	}

	/** An account named by its number and bank code. */
	public boolean isValid() {
		return accountNumber != null && !accountNumber.isEmpty() && bankCode != null && !bankCode.isEmpty();
	}
}
