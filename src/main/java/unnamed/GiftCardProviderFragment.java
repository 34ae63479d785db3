package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * A gift card provider's cards (its screen is not in the tree): a fragment holding the arguments its activity passes.
 */
public class GiftCardProviderFragment extends Fragment {

	public static GiftCardProviderFragment newInstance(final Context context, final Bundle args) {
		final GiftCardProviderFragment fragment = new GiftCardProviderFragment();
		fragment.setArguments(args);
		return fragment;
	}
}
