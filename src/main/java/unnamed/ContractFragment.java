package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * The girogo load contracts (new or existing) (its screen is not in the tree): a fragment holding the arguments its activity passes.
 */
public class ContractFragment extends Fragment {

	public static ContractFragment newInstance(final Context context, final Bundle args) {
		final ContractFragment fragment = new ContractFragment();
		fragment.setArguments(args);
		return fragment;
	}
}
