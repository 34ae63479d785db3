package unnamed;

/** The confirm step of a transfer to a registered contact. (handy2handy's older transaction screens) */
public class SendConfirmFragment extends AbstractConfirmFragment {

	@Override
	protected Transaction.Action action() {
		return Transaction.Action.SEND;
	}
}
