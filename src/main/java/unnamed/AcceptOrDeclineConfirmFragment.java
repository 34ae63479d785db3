package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jaldavik.smob.android.R;

/**
 * The answer to a money request in handy2handy's older transaction screens: pay it (accept) or
 * decline it.
 */
public class AcceptOrDeclineConfirmFragment extends AbstractConfirmFragment {

	@Override
	protected Transaction.Action action() {
		return Transaction.Action.ACCEPT;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		final LinearLayout column = (LinearLayout) super.onCreateView(inflater, parent, savedInstanceState);
		addButton(column, R.id.h2h_transaction_decline, R.string.h2h_button_decline, v -> send(Transaction.Action.DECLINE));
		return column;
	}
}
