package unnamed;

/** The answer to money received: a text or photo that confirms it. (handy2handy's older transaction screens) */
public class ReplyConfirmFragment extends AbstractConfirmFragment {

	@Override
	protected Transaction.Action action() {
		return Transaction.Action.ACKNOWLEDGE;
	}
}
