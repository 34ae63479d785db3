package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * The piggy bank's saving targets (its screen is not in the tree): a fragment holding the arguments its activity passes.
 */
public class SavingTargetAccountsFragment extends Fragment {

	public static SavingTargetAccountsFragment newInstance(final Context context, final Bundle args) {
		final SavingTargetAccountsFragment fragment = new SavingTargetAccountsFragment();
		fragment.setArguments(args);
		return fragment;
	}
}
