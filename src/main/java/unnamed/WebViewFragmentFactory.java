package unnamed;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.jaldavik.smob.android.webviews.webviewfragments.WebViewFragment;

/**
 * The web view screen's content: the app's web view fragment for the title and URL the screen was
 * started with; the other settings (navigation, zoom) go along in its arguments.
 */
public final class WebViewFragmentFactory {

	/** The tag its screens add the fragment under, to find it again after a recreation. */
	public static final String FRAGMENT_TAG = "WebViewFragment";

	private WebViewFragmentFactory() {
	}

	public static Fragment create(Activity activity, Bundle arguments) {
		return WebViewFragment.newInstance(arguments.getString("EXTRA_INTENT_TITLE"),
				arguments.getString("EXTRA_INTENT_URL"), arguments);
	}
}
