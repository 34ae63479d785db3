package unnamed;

import com.jaldavik.smob.android.model.Benutzer;

/**
 * A bank access of the user (the stored {@link Benutzer}: login name at its bank, the bank code
 * and the device id its account alarm is registered under), as the older smob screens read it.
 */
public class BankAccount {

	public final Benutzer user;

	/** The device id of the account alarm, null when the access has none. */
	public String deviceId;

	public BankAccount(final Benutzer user) {
		this.user = user;
		this.deviceId = user.getDeviceId();
	}

	public String getName() {
		return user.getLoginName();
	}

	public String getBlz() {
		return user.getBankCodeNumber();
	}
}
