package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * The piggy bank's password check (its screen is not in the tree): a fragment holding the arguments its activity passes.
 */
public class PasswordFragment extends Fragment {

	public static PasswordFragment newInstance(final Context context, final Bundle args) {
		final PasswordFragment fragment = new PasswordFragment();
		fragment.setArguments(args);
		return fragment;
	}
}
