package unnamed;

import android.app.Activity;

import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.model.Umsatz;

import java.util.List;

import sf.AppPreferences;

/**
 * The banking side's state: the accesses, the channel's topics and the network, as the older slide
 * menu reads them; the account (by id) and turnover the older banking screen has chosen (the chosen
 * account kept between starts).
 */
public class BankingState {

	private static final String KEY_SELECTED_ACCOUNT = "KEY_BANKING_SELECTED_ACCOUNT";

	public static final BankingState instance = new BankingState();

	/** The user's bank accesses, read from the store when used. */
	public final List<BankAccount> accounts = AccountUtils.liveBankAccounts();

	public int selectedAccountId = -1;

	public Umsatz selectedTurnover;

	private BankingState() {
		try {
			selectedAccountId = Integer.parseInt(AppPreferences.getInstance().getString(KEY_SELECTED_ACCOUNT, "-1"));
		} catch (BankingException | RuntimeException e) {
			selectedAccountId = -1;
		}
	}

	/** The channel's topic menu, null while the store is not open. */
	public TopicMenuManager getTopicMenuManager() {
		return DataManager.getInstance() == null || DataManager.getInstance().getJsonKeyValueDbAdapter() == null ? null
				: new TopicMenuManager(DataManager.getInstance().getJsonKeyValueDbAdapter());
	}

	/** The device has a network connection. */
	public static boolean isOnline() {
		return AppContext.isConnected(BankingApplication.getContext());
	}

	/** The stored account chosen; the first stored one while the id names none (null: none stored). */
	public SelectableAccount getSelectedAccount() {
		final List<Konto> konten = DataManager.getInstance().getKonten();
		for (final Konto konto : konten) {
			if (konto.getId() == selectedAccountId) {
				return new SelectableAccount(konto, false);
			}
		}
		return konten.isEmpty() ? null : new SelectableAccount(konten.get(0), false);
	}

	/** Chooses a turnover of the chosen account (none: not stored). */
	public void selectTurnover(int turnoverId) {
		selectedTurnover = DataManager.getInstance().getUmsatzById(getSelectedAccount().getId(), turnoverId);
	}

	/** Forgets the chosen turnover. */
	public static void resetSelections() {
		instance.selectedTurnover = null;
	}

	/** Redraws the screen's menu (its entries depend on the app's content). */
	public void refresh(Activity activity) {
		activity.invalidateOptionsMenu();
	}

	/** Keeps the chosen account for the next start. */
	public void save() throws BankingException {
		AppPreferences.getInstance().putString(KEY_SELECTED_ACCOUNT, String.valueOf(selectedAccountId));
	}
}
