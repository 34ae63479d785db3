/*
 * Shows one stored turnover as a simple list, one row for each non-empty field. create only puts
 * the caller's arguments on the fragment; onViewCreated looks the turnover up by the account id
 * under "EXTRA_ID_KONTO" and the turnover id under "EXTRA_ID_TURNOVER". A turnover DataManager
 * does not find leaves the list empty.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.fragment.app.ListFragment;

import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.model.Umsatz;

import java.util.ArrayList;
import java.util.List;

/** A stored turnover's details (date, name, amount, purpose, comment), a row each. */
public class TurnoverDetailsFragment extends ListFragment {

	public static TurnoverDetailsFragment create(Context context, Bundle arguments) {
		final TurnoverDetailsFragment fragment = new TurnoverDetailsFragment();
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// requireArguments throws when create was given null arguments; a missing key reads as 0.
		final Umsatz turnover = DataManager.getInstance().getUmsatzById(
				requireArguments().getLong("EXTRA_ID_KONTO"), requireArguments().getLong("EXTRA_ID_TURNOVER"));
		final List<String> rows = new ArrayList<>();
		if (turnover != null) {
			add(rows, turnover.getBuchungsDatum());
			add(rows, turnover.getName());
			// The joined text is never empty, so the amount row is always kept for a found
			// turnover while the other fields may drop out.
			add(rows, turnover.getAmountValueAsString() + " " + turnover.getAmountCurrency());
			add(rows, turnover.getPurpose());
			add(rows, turnover.getComment());
		}
		setListAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, rows));
	}

	private static void add(List<String> rows, String value) {
		if (value != null && !value.isEmpty()) {
			rows.add(value);
		}
	}
}
