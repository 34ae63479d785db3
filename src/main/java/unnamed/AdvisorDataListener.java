package unnamed;

import android.app.Activity;

import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.interfaces.BeraterDataInterface;

/**
 * The bank advisor's data as the older slide menu asks it: whether an advisor is known, and the
 * menu entry that opens the advisor's page.
 */
public final class AdvisorDataListener {

	private final BeraterDataInterface advisorData;

	private AdvisorDataListener(final BeraterDataInterface advisorData) {
		this.advisorData = advisorData;
	}

	/** Null while the app has no advisor data source. */
	public static AdvisorDataListener of(final BeraterDataInterface advisorData) {
		return advisorData == null ? null : new AdvisorDataListener(advisorData);
	}

	public boolean isAdvisorAvailable() throws BankingException {
		try {
			return advisorData.hasBeraterData();
		} catch (SFSQLiteException e) {
			throw new BankingException(e.getHinweisCode(), e);
		}
	}

	/** The advisor's entry (opens the advisor screen), null when no advisor is known. */
	public MenuModel.MenuEntry createAdvisorEntry(final Activity activity, final MenuController controller)
			throws BankingException {
		if (!isAdvisorAvailable()) {
			return null;
		}
		final MenuModel.MenuEntryItem entry = new MenuModel.MenuEntryItem(MenuModel.MenuEntry.Origin.STATIC,
				MenuModel.MenuEntry.Category.UNDEFINED, "BERATER");
		entry.setText(activity.getString(com.jaldavik.smob.android.R.string.ihr_berater));
		entry.setAction(new MenuModel.MenuAction(activity, controller, com.jaldavik.mobile.android.berater.BeraterActivity.class));
		return entry;
	}
}
