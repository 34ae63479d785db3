package unnamed;

/** The release of an offer once its receiver gave an IBAN: the money goes to it. (handy2handy's older transaction screens) */
public class OfferReleaseConfirmFragment extends AbstractConfirmFragment {

	@Override
	protected Transaction.Action action() {
		return Transaction.Action.ACCEPT_IBAN;
	}
}
