package unnamed;

/**
 * One account of a bank access, by its account number.
 */
public class AccountEntry {

	public final String accountNumber;

	public AccountEntry(final String accountNumber) {
		this.accountNumber = accountNumber;
	}
}
