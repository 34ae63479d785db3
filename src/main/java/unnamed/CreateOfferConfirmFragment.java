package unnamed;

import com.jaldavik.smob.android.R;

/**
 * The confirm step of an offer to a contact without handy2handy (handy2handy's older transaction
 * screens): the money waits until the receiver gives an IBAN.
 */
public class CreateOfferConfirmFragment extends AbstractConfirmFragment {

	@Override
	protected Transaction.Action action() {
		return Transaction.Action.SEND;
	}

	/** Tells the user that the offer is out and waits for the receiver. */
	public void onOfferSent() {
		if (getContext() != null) {
			Messages.showToast(getContext(), R.string.h2h_transaction_offer_sent);
		}
	}
}
