package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * The consent to the piggy bank's inflows (its screen is not in the tree): a fragment holding the arguments its activity passes.
 */
public class InflowConsentFragment extends Fragment {

	public static InflowConsentFragment newInstance(final Context context, final Bundle args) {
		final InflowConsentFragment fragment = new InflowConsentFragment();
		fragment.setArguments(args);
		return fragment;
	}
}
