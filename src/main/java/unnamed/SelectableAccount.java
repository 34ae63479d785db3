package unnamed;

import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.model.Konto;

import java.util.ArrayList;
import java.util.List;

/** An account in the cloud's choice of synchronized accounts: the stored account and whether it is chosen. */
public class SelectableAccount {

	public final Konto konto;
	public boolean selected;

	public SelectableAccount(final Konto konto, final boolean selected) {
		this.konto = konto;
		this.selected = selected;
		this.showInCharts = konto.isChartingEnabled();
	}

	/** The account is shown in the charts (stored on the account by the account manager). */
	public boolean showInCharts;

	public String getName() {
		return konto.getAccountName();
	}

	public String getNumber() {
		return konto.getAccountNumber();
	}

	/** Left out of the charts' account choice: a depot holds no turnovers to chart. */
	public boolean isHidden() {
		return isDepot();
	}

	/** Accounts with turnovers go to the cloud; depots hold no turnovers to synchronize. */
	public boolean isSyncable() {
		return !konto.isDepot();
	}

	/** The stored accounts, each chosen as the cloud settings keep it. */
	static List<SelectableAccount> all() {
		final List<SelectableAccount> accounts = new ArrayList<>();
		final CloudSettings settings = CloudSettings.getInstance();
		if (DataManager.getInstance().getKonten() != null) {
			for (final Konto konto : DataManager.getInstance().getKonten()) {
				accounts.add(new SelectableAccount(konto, settings.isAccountSelected(konto.getId())));
			}
		}
		return accounts;
	}

	public long getId() {
		return konto.getId();
	}

	public boolean isDepot() {
		return konto.isDepot();
	}
}
