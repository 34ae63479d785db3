package unnamed;

import android.content.Intent;

import com.jaldavik.smob.android.R;

/**
 * The invitation of a contact without handy2handy (handy2handy's older transaction screens): a
 * request can't reach it, so the step shares an invitation text (the server hears nothing).
 */
public class InvitationConfirmFragment extends AbstractConfirmFragment {

	@Override
	protected Transaction.Action action() {
		return Transaction.Action.REQUEST;
	}

	@Override
	protected void send(Transaction.Action action) {
		final Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
				.putExtra(Intent.EXTRA_TEXT, getString(R.string.h2h_transaction_invitation_text));
		startActivity(Intent.createChooser(share, getString(R.string.h2h_transaction_invite)));
		requireActivity().finish();
	}
}
