package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * A gift card bought (its screen is not in the tree): a fragment holding the arguments its activity passes.
 */
public class GiftCardPurchaseDetailFragment extends Fragment {

	public static GiftCardPurchaseDetailFragment newInstance(final Context context, final Bundle args) {
		final GiftCardPurchaseDetailFragment fragment = new GiftCardPurchaseDetailFragment();
		fragment.setArguments(args);
		return fragment;
	}
}
