/*
 * Hosts an AccountsManagementFragment after setting two static flags, showSorting and
 * showAdministration, from the intent extras. Being static, the flags keep their values across
 * instances until the next onCreate sets them again.
 */
package com.jaldavik.smob.android;

import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;

import com.jaldavik.smob.android.app.StarMoneyFragmentActivity;

import com.jaldavik.smob.android.preferences.account.fragment.AccountsManagementFragment;
import com.jaldavik.smob.android.R;
import unnamed.Log2;

public class KontenVerwaltung extends StarMoneyFragmentActivity {

	private static final String TAG = Log2.tag(KontenVerwaltung.class);
	public static boolean showSorting = true;
	public static boolean showAdministration = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.fragment_container_root);
		setTitle(getString(R.string.kontensortierung));

		// Trace of the flags: only-sort alone gives sorting without administration, and both
		// extras give both. Only-administration alone gives administration only, and neither extra
		// gives both.
		boolean onlySort = getIntent().getBooleanExtra("EXTRA_ONLY_SORT", false);
		boolean onlyAdministration = getIntent().getBooleanExtra("EXTRA_ONLY_ADMINISTRATION", false);
		if (onlySort) {
			showSorting = true;
			showAdministration = onlyAdministration;
		} else {
			if (onlyAdministration) {
				showSorting = false;
				showAdministration = true;
			} else {
				showSorting = true;
				showAdministration = true;
			}
		}
		// This title replaces the one set above: the sorting title appears only with only-sort,
		// otherwise the administration title.
		if (onlySort) {
			setTitle(getString(R.string.kontensortierung));
		} else {
			setTitle(getString(R.string.kontenverwaltung));			
		}

		AccountsManagementFragment f = new AccountsManagementFragment();
		// A new fragment replaces the container content on each onCreate, including after
		// recreation.
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.main_fragment_container_id, f);
		transaction.commit();
	}
}
