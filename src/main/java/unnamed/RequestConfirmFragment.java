package unnamed;

/** The confirm step of a money request to a registered contact. (handy2handy's older transaction screens) */
public class RequestConfirmFragment extends AbstractConfirmFragment {

	@Override
	protected Transaction.Action action() {
		return Transaction.Action.REQUEST;
	}
}
