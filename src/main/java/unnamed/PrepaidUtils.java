package unnamed;

import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.data.PrepaidManager;

/** Prepaid top-ups as the older slide menu offers them. */
public final class PrepaidUtils {

	private PrepaidUtils() {
	}

	/** One of the stored accounts can top up a prepaid card. */
	public static boolean isAvailable() {
		return PrepaidManager.getInstance().isPrepaidEnabled(DataManager.getInstance().getKonten());
	}
}
