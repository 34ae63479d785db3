package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * A saving target's bookings (its screen is not in the tree): a fragment holding the arguments its activity passes.
 */
public class SavingTargetBookingsFragment extends Fragment {

	public static SavingTargetBookingsFragment newInstance(final Context context, final Bundle args) {
		final SavingTargetBookingsFragment fragment = new SavingTargetBookingsFragment();
		fragment.setArguments(args);
		return fragment;
	}
}
