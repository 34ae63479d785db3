package unnamed;

import android.app.Activity;

import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.model.Umsatz;

import java.util.AbstractList;
import java.util.List;

import sf.AppPreferences;

/**
 * What the older banking screen has chosen: the account (by id) and its turnover. The accounts are
 * the stored ones, read when used; the chosen account is kept between starts.
 */
public final class BankingState {

	private static final String KEY_SELECTED_ACCOUNT = "KEY_BANKING_SELECTED_ACCOUNT";

	public static final BankingState instance = new BankingState();

	public int selectedAccountId = -1;

	public Umsatz selectedTurnover;

	public final List<BankAccount2> accounts = new AbstractList<BankAccount2>() {
		@Override
		public BankAccount2 get(int index) {
			return new BankAccount2(konten().get(index), false);
		}

		@Override
		public int size() {
			return konten().size();
		}
	};

	private BankingState() {
		try {
			selectedAccountId = Integer.parseInt(AppPreferences.getInstance().getString(KEY_SELECTED_ACCOUNT, "-1"));
		} catch (BankingException | RuntimeException e) {
			selectedAccountId = -1;
		}
	}

	private static List<Konto> konten() {
		return DataManager.getInstance().getKonten();
	}

	/** The stored account chosen, null: none chosen or no longer stored. */
	public BankAccount2 getSelectedAccount() {
		for (final Konto konto : konten()) {
			if (konto.getId() == selectedAccountId) {
				return new BankAccount2(konto, false);
			}
		}
		return null;
	}

	/** Chooses a turnover of the chosen account (none: not stored). */
	public void selectTurnover(int turnoverId) {
		selectedTurnover = DataManager.getInstance().getUmsatzById(selectedAccountId, turnoverId);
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
