package unnamed;

/**
 * A bank access's state changed at a server (the account alarm server answered with messages for
 * it): the screens showing that access refresh it.
 */
public class AccountEvent {

	public final String userId;
	public final String bankCode;

	public AccountEvent(final String userId, final String bankCode) {
		this.userId = userId;
		this.bankCode = bankCode;
	}
}
