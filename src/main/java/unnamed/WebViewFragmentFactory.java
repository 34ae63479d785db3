package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.jaldavik.smob.android.webviews.webviewfragments.WebViewFragment;

/**
 * The web view screen's content: the app's web view fragment for the title and URL the screen was
 * started with; the other settings (navigation, zoom) go along in its arguments. A screen that sets
 * {@link #buttonText} gets a button below the page that sends {@link #buttonHandler} a message.
 */
public class WebViewFragmentFactory extends WebViewFragment {

	/** The tag its screens add the fragment under, to find it again after a recreation. */
	public static final String FRAGMENT_TAG = "WebViewFragment";
	public static final String TAG = FRAGMENT_TAG;

	public String buttonText;
	public String secondaryText;
	public Handler buttonHandler;

	public static Fragment create(Activity activity, Bundle arguments) {
		WebViewFragmentFactory fragment = new WebViewFragmentFactory();
		arguments.putString(ARGUMENT_URL, arguments.getString("EXTRA_INTENT_URL"));
		arguments.putString(ARGUMENT_TITLE, arguments.getString("EXTRA_INTENT_TITLE"));
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View page = super.onCreateView(inflater, container, savedInstanceState);
		if (buttonText == null || page == null) {
			return page;
		}
		LinearLayout column = new LinearLayout(inflater.getContext());
		column.setOrientation(LinearLayout.VERTICAL);
		column.addView(page, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
		Button button = new Button(inflater.getContext());
		button.setText(buttonText);
		button.setOnClickListener(v -> {
			if (buttonHandler != null) {
				buttonHandler.sendEmptyMessage(0);
			}
		});
		column.addView(button);
		return column;
	}
}
