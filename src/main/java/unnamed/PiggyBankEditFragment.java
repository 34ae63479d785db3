package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * The piggy bank's edit screen (saving target, allocation or adjustment) (its screen is not in the tree): a fragment holding the arguments its activity passes.
 */
public class PiggyBankEditFragment extends Fragment {

	public static PiggyBankEditFragment newInstance(final Context context, final Bundle args) {
		final PiggyBankEditFragment fragment = new PiggyBankEditFragment();
		fragment.setArguments(args);
		return fragment;
	}
}
