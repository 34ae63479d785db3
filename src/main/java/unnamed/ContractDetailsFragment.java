package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * A girogo load contract's details (its screen is not in the tree): a fragment holding the arguments its activity passes.
 */
public class ContractDetailsFragment extends Fragment {

	public static ContractDetailsFragment newInstance(final Context context, final Bundle args) {
		final ContractDetailsFragment fragment = new ContractDetailsFragment();
		fragment.setArguments(args);
		return fragment;
	}
}
