/*
 * Shows the transfer chooser for the current account. The title depends on isDekaDepotKonto of
 * that account, and a TransferChooserFragment is placed in the container, bound to the account id
 * when it is not negative. Each onStart is tracked as the banking screen.
 */
package com.jaldavik.smob.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jaldavik.mobile.android.base.tracking.TrackingScreen;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.app.StarMoneyFragmentActivity;
import com.jaldavik.smob.android.model.Konto;

import app.strings.StringTable;

@SuppressWarnings("deprecation")
public class TransferChooserActivity extends StarMoneyFragmentActivity {

	private static final String TAG = LogUtils.getLogTag(TransferChooserActivity.class);

	/**
	 * Puts id into the intent under a string-table key and launches the activity with
	 * startActivity.
	 */
	public static void startForResult(Activity caller, long id) {
		Intent starter = new Intent(caller, TransferChooserActivity.class);
		starter.putExtra(StringTable.get(14355), id);
		caller.startActivity(starter);
	}
	

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_container_root);

		// A null account gets the banking title.
		Konto kto = ArgHelper.getAktKonto(TransferChooserActivity.this);
		if (kto != null && kto.isDekaDepotKonto()) {
			setTitle(R.string.titel_zvmenu_deka);
		}
		else {
			setTitle(R.string.titel_zvmenu_banking);
		}

		final long kontoId = ArgHelper.getAktKontoId(TransferChooserActivity.this);
		// Runs on every onCreate, including recreation; replace leaves only the new fragment in
		// the container.
		initFragments(kontoId);
	}

	private void initFragments(final long kontoId) {
		TransferChooserFragment fragment;

		// Negative ids mean no account: -1 creates the fragment without an id, while 0 is passed
		// on as an id.
		if (kontoId > -1) {
			fragment = TransferChooserFragment.createInstance(kontoId);
		} else {
			fragment = TransferChooserFragment.createInstance();
		}

		final FragmentManager fragmentManager = this.getSupportFragmentManager();
		final FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.main_fragment_container_id, fragment).commit();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Tracked in onStart, so every return to the foreground counts again.
		TrackingUtils.track(TrackingScreen.BANKING);
	}
}
