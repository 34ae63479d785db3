/*
 * Lists a DepotBestandPosten as plain text rows, one line per name and then the identifier,
 * quantity, price, currency and trading place. The holding travels as a Serializable argument
 * under "depot", so it is read again when the view is created, also after the system recreates the
 * fragment.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.fragment.app.ListFragment;

import com.jaldavik.smob.android.model.DepotBestandPosten;

import java.util.ArrayList;
import java.util.List;

/** A depot holding's details: its names, identifier, quantity, price and trading place, a row each. */
public class DepotDetailsFragment extends ListFragment {

	public static DepotDetailsFragment create(Context context, DepotBestandPosten depot) {
		final DepotDetailsFragment fragment = new DepotDetailsFragment();
		final Bundle arguments = new Bundle();
		arguments.putSerializable("depot", depot);
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		final DepotBestandPosten depot = (DepotBestandPosten) requireArguments().getSerializable("depot");
		final List<String> rows = new ArrayList<>();
		if (depot != null) {
			// A holding without names simply starts with the identifier row.
			if (depot.bezeichnung != null) {
				for (final String name : depot.bezeichnung) {
					add(rows, name);
				}
			}
			add(rows, depot.kennnummer);
			add(rows, depot.stueckzahl);
			add(rows, depot.kurs);
			add(rows, depot.depotWaehrung);
			add(rows, depot.boersenPlatz);
		}
		setListAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, rows));
	}

	/**
	 * Unlike a plain null check, empty strings are skipped too, so a blank field leaves no empty
	 * row.
	 */
	private static void add(List<String> rows, String value) {
		if (value != null && !value.isEmpty()) {
			rows.add(value);
		}
	}
}
