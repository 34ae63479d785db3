package unnamed;

import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.sfpcontent.db.SfmContentDataHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's content settings.
 */
public final class AppConfig {

	private AppConfig() {
	}

	/**
	 * A key that changes when the stored content changes: the stored navigation's hash ("" when
	 * none is stored or it can't be read).
	 */
	public static String getContentKey() {
		try {
			String navigation = SfmContentDataHelper.getInstance().loadRawNavigationContent();
			if (navigation == null) {
				return "";
			}
			return new JSONObject(navigation).optString("hash", "");
		} catch (SFSQLiteException | JSONException e) {
			return "";
		}
	}
}
