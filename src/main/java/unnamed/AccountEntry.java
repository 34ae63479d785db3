package unnamed;

/**
 * One account of a bank access, by its account number.
 */
public class AccountEntry {

	public final String accountNumber;

	/** For a page of the bank's content: the bank code it belongs to and the page's address. */
	public final String accountId;
	public final String value;

	public AccountEntry(final String accountNumber) {
		this.accountNumber = accountNumber;
		this.accountId = null;
		this.value = null;
	}

	public AccountEntry(final String accountId, final String value) {
		this.accountNumber = null;
		this.accountId = accountId;
		this.value = value;
	}
}
