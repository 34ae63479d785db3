/*
 * Lists the local store's building-savings accounts as plain text rows of the form "name:
 * balance". The rows are read again from the data manager whenever the view is created.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.ListFragment;

import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.model.Konto;

import java.util.ArrayList;
import java.util.List;

/**
 * The building-savings accounts' details: a row per such account of the local store, its name and
 * savings balance.
 */
public class BausparkontoFragment extends ListFragment {

	/**
	 * The context goes unused, and every call returns a new fragment with no arguments.
	 */
	public static Fragment create(Context context) {
		return new BausparkontoFragment();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		List<String> rows = new ArrayList<>();
		for (Konto konto : DataManager.getInstance().getKonten()) {
			// Only accounts flagged as building-savings turnover accounts get a row, so a giro
			// account, for example, is skipped.
			if (konto.isBausparUmsatzKonto()) {
				rows.add(konto.getAccountName() + ": " + konto.getBausparSaldo());
			}
		}
		// With no matching account the adapter is empty.
		setListAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, rows));
	}
}
