package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * The gift cards bought (its screen is not in the tree): a fragment holding the arguments its activity passes.
 */
public class GiftCardPurchaseListFragment extends Fragment {

	public static GiftCardPurchaseListFragment newInstance(final Context context, final Bundle args) {
		final GiftCardPurchaseListFragment fragment = new GiftCardPurchaseListFragment();
		fragment.setArguments(args);
		return fragment;
	}
}
