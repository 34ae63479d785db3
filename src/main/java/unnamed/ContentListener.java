package unnamed;

import android.content.Context;
import android.os.Handler;

import com.jaldavik.mobile.android.base.interfaces.SfpContentInterface;
import com.jaldavik.smob.android.data.BankingApplication;

import org.json.JSONArray;

import java.util.Map;

/**
 * The bank's content (the older start screen's external content) as its screens load it: the app's
 * sfp content, requested for the bank codes the screen names.
 */
public final class ContentListener {

	private final SfpContentInterface content;

	private ContentListener(SfpContentInterface content) {
		this.content = content;
	}

	/** Null while the app has no content source. */
	public static ContentListener of(SfpContentInterface content) {
		return content == null ? null : new ContentListener(content);
	}

	/**
	 * Requests the content for the bank codes under "bankCodes" in {@code info} (the first one names
	 * the request); the handler hears -1 once it is loaded.
	 */
	public void loadContent(Context context, Handler handler, String serverType, Map<String, Object> info) {
		String bankCode = null;
		final Object bankCodes = info.get("bankCodes");
		if (bankCodes instanceof JSONArray && ((JSONArray) bankCodes).length() > 0) {
			bankCode = ((JSONArray) bankCodes).optString(0, null);
		}
		content.refreshSfpContentRequest(context, handler, info,
				BankingApplication.getInstance().getProtocolBuilder(), bankCode);
	}

	/** The loaded content is taken into the contact menu. */
	public void onContentLoaded(Context context) {
		content.reloadContactMenuListItems(context);
	}

	/** The bank's content has settings for its bank codes. */
	public boolean hasBankCodeSettings(Context context) throws BankingException {
		try {
			return content.hasBankCodeSettingsContent();
		} catch (com.jaldavik.mobile.android.base.data.SFSQLiteException e) {
			throw new BankingException(e.getHinweisCode(), e);
		}
	}

	/** The bank's content offers photo transfer. */
	public boolean hasPhotoTransfer(Context context) throws BankingException {
		try {
			return content.hasPhotoTransfer(context);
		} catch (com.jaldavik.mobile.android.base.data.SFSQLiteException e) {
			throw new BankingException(e.getHinweisCode(), e);
		}
	}

	/** The bank's content has stock information pages. */
	public boolean hasStockInfoUrls(Context context) throws BankingException {
		try {
			return content.hasStockInfoUrls(context);
		} catch (com.jaldavik.mobile.android.base.data.SFSQLiteException e) {
			throw new BankingException(e.getHinweisCode(), e);
		}
	}

	/** The bank's content adds its own menu entries. */
	public boolean hasMenuEntries(Context context) throws BankingException {
		return !getMenuEntries(context).isEmpty();
	}

	/** The bank's own menu entries (each opens its link), in the content's order. */
	public java.util.List<MenuModel.MenuEntry> getMenuEntries(final Context context) throws BankingException {
		final java.util.List<MenuModel.MenuEntry> entries = new java.util.ArrayList<>();
		final java.util.List<?> items = content.getCustomNavigationItems(context);
		if (items != null) {
			for (final Object item : items) {
				if (item instanceof com.jaldavik.mobile.android.sfpcontent.response.CustomNavigationItem) {
					final com.jaldavik.mobile.android.sfpcontent.response.CustomNavigationItem custom =
							(com.jaldavik.mobile.android.sfpcontent.response.CustomNavigationItem) item;
					final MenuModel.MenuEntryItem entry = new MenuModel.MenuEntryItem(MenuModel.MenuEntry.Origin.SFC,
							custom.getPosition(), null);
					entry.setText(custom.getLabel());
					entry.setAction(v -> custom.onClick(v.getContext()));
					entries.add(entry);
				}
			}
		}
		return entries;
	}

	/** The account alarm page of each bank code the content names. */
	public java.util.List<AccountEntry> getAccountEntries() throws BankingException {
		final java.util.List<AccountEntry> entries = new java.util.ArrayList<>();
		final java.util.List<com.jaldavik.mobile.android.base.app.AccountUrls> urls = content.getAccountUrls();
		if (urls != null) {
			for (final com.jaldavik.mobile.android.base.app.AccountUrls url : urls) {
				entries.add(new AccountEntry(url.getBankCode(), url.getAlarmaccountUrl()));
			}
		}
		return entries;
	}

	/** The beacon the content names: the app's content carries none. */
	public String getBeacon() {
		return null;
	}
}
