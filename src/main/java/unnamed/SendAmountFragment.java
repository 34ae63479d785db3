package unnamed;

import com.jaldavik.smob.android.R;

/** The amount to send (or offer) in handy2handy's older transaction screens. */
public class SendAmountFragment extends AbstractAmountFragment {

	@Override
	protected int titleRes() {
		return R.string.h2h_transaction_send_amount;
	}
}
