package unnamed;

import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.model.Konto;

/** The stored accounts as the newer charting screen lists and changes them. */
public final class AccountManager {

	/** The stored accounts, in their stored order. */
	public final Iterable<SelectableAccount> accounts = () -> SelectableAccount.all().iterator();

	AccountManager() {
	}

	/** The stored account of that id, or null. */
	public SelectableAccount getAccount(final long id) {
		final Konto konto = DataManager.getInstance().getKonto(id);
		return konto == null ? null : new SelectableAccount(konto, CloudSettings.getInstance().isAccountSelected(id));
	}

	/** Stores whether the account is shown in the charts. */
	public void saveAccount(final SelectableAccount account, final boolean notify) throws BankingException {
		account.konto.setChartingEnabled(account.showInCharts);
		try {
			DataManager.getInstance().updateKonto(account.konto, false);
		} catch (SFSQLiteException e) {
			throw new BankingException(e.getHinweisCode(), e);
		}
	}
}
