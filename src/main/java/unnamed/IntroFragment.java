package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * The girogo introduction (its screen is not in the tree): a fragment holding the arguments its activity passes.
 */
public class IntroFragment extends Fragment {

	public static IntroFragment newInstance(final Context context, final Bundle args) {
		final IntroFragment fragment = new IntroFragment();
		fragment.setArguments(args);
		return fragment;
	}
}
