package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * The piggy bank's overview (its screen is not in the tree): a fragment holding the arguments its activity passes.
 */
public class PiggyBankOverviewFragment extends Fragment {

	public static PiggyBankOverviewFragment newInstance(final Context context, final Bundle args) {
		final PiggyBankOverviewFragment fragment = new PiggyBankOverviewFragment();
		fragment.setArguments(args);
		return fragment;
	}
}
