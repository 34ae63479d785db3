package unnamed;

import android.content.Context;

import com.jaldavik.mobile.android.handy2handy.recent.RecentsFragment;

/**
 * The phone-to-phone payments' start fragment: the list of recent conversations.
 */
public class H2hFragment extends RecentsFragment {

	public static H2hFragment newInstance(Context context) {
		return new H2hFragment();
	}
}
