package unnamed;

import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * The older web view screen's page: the app's web view fragment for a title and URL, opened for a
 * login (its name in the arguments). Back steps through the page history of the one in front.
 */
public class WebViewFragment extends com.jaldavik.smob.android.webviews.webviewfragments.WebViewFragment {

	public static final String TAG = "IfWebViewFragment";

	private static WeakReference<WebViewFragment> shown = new WeakReference<>(null);

	public static WebViewFragment newInstance(String title, String url, String user) {
		return fill(new WebViewFragment(), title, url, user);
	}

	static <F extends WebViewFragment> F fill(F fragment, String title, String url, String user) {
		Bundle args = new Bundle();
		args.putString(ARGUMENT_URL, url);
		args.putString(ARGUMENT_TITLE, title);
		args.putString("EXTRA_INTENT_USER", user);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onResume() {
		super.onResume();
		shown = new WeakReference<>(this);
	}

	public static boolean canGoBack() {
		WebViewFragment fragment = shown.get();
		return fragment != null && fragment.webview != null && fragment.webview.canGoBack();
	}

	public static void goBack() {
		WebViewFragment fragment = shown.get();
		if (fragment != null && fragment.webview != null) {
			fragment.webview.goBack();
		}
	}
}
