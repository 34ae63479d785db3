package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * The gift cards' overview (its screen is not in the tree): a fragment holding the arguments its activity passes.
 */
public class GiftCardOverviewFragment extends Fragment {

	public static GiftCardOverviewFragment newInstance(final Context context, final Bundle args) {
		final GiftCardOverviewFragment fragment = new GiftCardOverviewFragment();
		fragment.setArguments(args);
		return fragment;
	}
}
