package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * A gift card's purchase (its screen is not in the tree): a fragment holding the arguments its activity passes.
 */
public class GiftCardPurchaseFragment extends Fragment {

	public static GiftCardPurchaseFragment newInstance(final Context context, final Bundle args) {
		final GiftCardPurchaseFragment fragment = new GiftCardPurchaseFragment();
		fragment.setArguments(args);
		return fragment;
	}
}
