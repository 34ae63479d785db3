package unnamed;

import com.jaldavik.smob.android.data.DataManager;

/** What leaving the account-setup result does with each of its accounts. */
public final class AccountActions {

	private AccountActions() {
	}

	/** An account the user did not choose is removed from the store; a chosen one stays. */
	public static void execute(SelectableAccount account, AccountHandledCallback callback) {
		if (!account.selected) {
			DataManager.getInstance().deleteKonto(account.konto.getId());
		}
		callback.onHandled(account);
	}
}
