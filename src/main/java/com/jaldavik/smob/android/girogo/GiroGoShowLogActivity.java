/*
 * Shows a card's recent transactions by placing a LogFragment, built from the VendingPurseContent
 * passed as the serializable extra "VendingPurseContent.PROVIDER", into the main fragment
 * container. If that extra is absent, no fragment is created and the container stays empty.
 */
package com.jaldavik.smob.android.girogo;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jaldavik.smob.android.app.StarMoneyFragmentActivity;

import com.jaldavik.smob.android.R;
import unnamed.LogFragment;
import unnamed.Log2;
import unnamed.PhotoStateListener;
import unnamed.VendingPurseContent;

/**
 * Diese Activity zeigt die letzten Transaktionen der Karte mit Details.
 */
public class GiroGoShowLogActivity extends StarMoneyFragmentActivity implements PhotoStateListener {

	@SuppressWarnings("unused")
	private static final String TAG = Log2.createTag(GiroGoShowLogActivity.class);
	private LogFragment activeFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Activity-Titel setzen
		setTitle(R.string.nfc_letzte_transaktionen);

		// Layout einsetzen
		setContentView(R.layout.fragment_container_root);

		// Intent holen
		Intent intent = getIntent();
		// Den verwendeten VendingPurseContentProvider holen
		VendingPurseContent vendingPurseContentProvider = (VendingPurseContent) intent
				.getSerializableExtra("VendingPurseContent.PROVIDER");
		// The fragment can only be built when the launching intent supplies the content provider.
		if (vendingPurseContentProvider != null) {
			activeFragment = LogFragment.newInstance(this, vendingPurseContentProvider);
		}

		this.activeFragment = activeFragment;

		// Den Content Fragment-Container mit initialem Fragment erzeugen
		if (activeFragment != null) {
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction transaction = fm.beginTransaction();
			// onCreate does not check savedInstanceState, so after recreation a new fragment
			// replaces any restored one.
			transaction.replace(R.id.main_fragment_container_id, activeFragment);
			transaction.commit();
		}
	}
}
