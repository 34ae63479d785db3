package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * The confirmation of a gift card purchase (its screen is not in the tree): a fragment holding the arguments its activity passes.
 */
public class GiftCardPurchaseConfirmFragment extends Fragment {

	public static GiftCardPurchaseConfirmFragment newInstance(final Context context, final Bundle args) {
		final GiftCardPurchaseConfirmFragment fragment = new GiftCardPurchaseConfirmFragment();
		fragment.setArguments(args);
		return fragment;
	}
}
