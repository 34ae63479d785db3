package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * A girogo card's details (its screen is not in the tree): a fragment holding the arguments its activity passes.
 */
public class CardDetailsFragment extends Fragment {

	public static CardDetailsFragment newInstance(final Context context, final Bundle args) {
		final CardDetailsFragment fragment = new CardDetailsFragment();
		fragment.setArguments(args);
		return fragment;
	}
}
