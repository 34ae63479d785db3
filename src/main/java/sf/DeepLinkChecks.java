package sf;

import android.net.Uri;

import com.jaldavik.smob.android.DeepLinks;

/** The checks of a link the app is opened with. */
public final class DeepLinkChecks {

	private DeepLinkChecks() {
	}

	/** A link of the app's own scheme, with host and path. */
	public static boolean isAppSchemeLink(Uri uri) {
		return uri.getScheme() != null && uri.getHost() != null && uri.getPath() != null
				&& uri.getScheme().equalsIgnoreCase(DeepLinks.getScheme());
	}

	/** A deep link the app knows and may open now. */
	public static boolean isValidDeepLink(Uri uri) {
		return DeepLinks.isValidDeepLink(uri);
	}
}
