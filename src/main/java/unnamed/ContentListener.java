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

	/** The beacon the content names: the app's content carries none. */
	public String getBeacon() {
		return null;
	}
}
