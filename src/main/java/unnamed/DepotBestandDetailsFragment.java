/*
 * Lists a DepotBestand as plain text rows. The names come first, then the identifier, total
 * balance, price, depot value and currency, and a field that is null is skipped. The holding is
 * held only in a field set by newInstance and not in the fragment's arguments, so a fragment the
 * system recreates on its own starts with no holding and shows an empty list.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.fragment.app.ListFragment;

import com.jaldavik.hbci.model.DepotBestand;

import java.util.ArrayList;
import java.util.List;

/**
 * A depot holding's details: its names, identifier, quantity, price and value, a row each.
 */
public class DepotBestandDetailsFragment extends ListFragment {

	private DepotBestand bestand;

	public static DepotBestandDetailsFragment newInstance(Context context, DepotBestand bestand) {
		DepotBestandDetailsFragment fragment = new DepotBestandDetailsFragment();
		fragment.bestand = bestand;
		return fragment;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		List<String> rows = new ArrayList<>();
		if (bestand != null) {
			for (String name : bestand.bezeichnung) {
				rows.add(name);
			}
			// Each value is turned into text with String.valueOf, so number fields show in their
			// default string form.
			add(rows, bestand.kennnummer);
			add(rows, bestand.gesamtSaldo);
			add(rows, bestand.preis);
			add(rows, bestand.depotWert);
			add(rows, bestand.depotWaehrung);
		}
		setListAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, rows));
	}

	private static void add(List<String> rows, Object value) {
		if (value != null) {
			rows.add(String.valueOf(value));
		}
	}
}
