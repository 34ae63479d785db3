package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * A saving target of the piggy bank, new or edited (its screen is not in the tree): a fragment holding the arguments its activity passes.
 */
public class SavingTargetFragment extends Fragment {

	public static SavingTargetFragment newInstance(final Context context, final Bundle args) {
		final SavingTargetFragment fragment = new SavingTargetFragment();
		fragment.setArguments(args);
		return fragment;
	}
}
