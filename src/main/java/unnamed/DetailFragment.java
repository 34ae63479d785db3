package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.fragment.app.ListFragment;

import com.jaldavik.mobile.android.handy2handy.model.STATUS;
import com.jaldavik.mobile.android.handy2handy.utils.AmountUtils;

import java.util.ArrayList;

/**
 * The body of handy2handy's older transaction detail: the transfers of the conversation in its
 * container (argument "transactionContainer"), each with amount, state and text.
 */
public class DetailFragment extends ListFragment {

	private ArrayAdapter<String> adapter;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
		setListAdapter(adapter);
	}

	@Override
	public void onResume() {
		super.onResume();
		final TransactionContainer container = (TransactionContainer) requireArguments().getSerializable("transactionContainer");
		adapter.clear();
		if (container == null || container.pseudonym == null) {
			return;
		}
		// The conversation as last stored, as the screen's buttons show it.
		container.load();
		for (Transaction transaction : container.pseudonym.transactions) {
			final StringBuilder row = new StringBuilder(AmountUtils.amountToStringWithCents(transaction.amount));
			final STATUS status = transaction.status == null ? null : STATUS.fromString(transaction.status.name());
			if (status != null) {
				row.append('\n').append(status.getLabel(null, requireContext(), false, false));
			}
			if (!TextUtils.isEmpty(transaction.message)) {
				row.append('\n').append(transaction.message);
			}
			adapter.add(row.toString());
		}
	}
}
