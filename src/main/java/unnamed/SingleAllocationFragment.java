package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * An inflow allocated to one saving target (its screen is not in the tree): a fragment holding the arguments its activity passes.
 */
public class SingleAllocationFragment extends Fragment {

	public static SingleAllocationFragment newInstance(final Context context, final Bundle args) {
		final SingleAllocationFragment fragment = new SingleAllocationFragment();
		fragment.setArguments(args);
		return fragment;
	}
}
