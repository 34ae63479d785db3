package unnamed;

import com.jaldavik.smob.android.R;

/** The amount to request in handy2handy's older transaction screens. */
public class RequestAmountFragment extends AbstractAmountFragment {

	@Override
	protected int titleRes() {
		return R.string.h2h_transaction_request_amount;
	}
}
