package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * The piggy bank's inflows, or their adjustment (its screen is not in the tree): a fragment holding the arguments its activity passes.
 */
public class InflowFragment extends Fragment {

	public static InflowFragment newInstance(final Context context, final Bundle args) {
		final InflowFragment fragment = new InflowFragment();
		fragment.setArguments(args);
		return fragment;
	}
}
