/*
 * Titles the screen and hosts a DepotBestandDetailsFragment in the root container, built from the
 * holding that was passed in the intent extras under DepotBestandDetailsCURRENT_ITEM_KEY.
 */
package com.jaldavik.smob.android;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jaldavik.smob.android.app.StarMoneyFragmentActivity;

import com.jaldavik.hbci.model.DepotBestand;
import unnamed.DepotBestandDetailsFragment;
import unnamed.Log2;
import com.jaldavik.smob.android.R;

public class DepotBestandDetails extends StarMoneyFragmentActivity {

	public static final String TAG = Log2.makeTag(DepotBestandDetails.class);

	// ======================================================================
	// overridden methods
	// ======================================================================

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_container_root);

		setTitle(R.string.titel_depotbestanddetails);

		// add the main fragment unless it is already present
		FragmentManager fm = getSupportFragmentManager();
		DepotBestand currentDepotBestand;
		DepotBestandDetailsFragment fragment = (DepotBestandDetailsFragment) fm
				.findFragmentById(R.id.main_fragment_container_id);
		// After recreation the fragment manager still holds the fragment, so the intent is read
		// and a fragment added only on first creation. This keeps a second copy out of the
		// container. On that first pass the extras must be present, because getExtras() returns
		// null when the intent carries none.
		if (fragment == null) {
			FragmentTransaction ft = fm.beginTransaction();
			currentDepotBestand = (DepotBestand) getIntent().getExtras()
					.getSerializable("DepotBestandDetailsCURRENT_ITEM_KEY");
			ft.add(R.id.main_fragment_container_id,
					DepotBestandDetailsFragment.newInstance(this, currentDepotBestand));
			ft.commit();
		}
	}

}
