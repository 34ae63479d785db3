/*
 * Hosts the SEPA card QR code fragment. On first creation it copies the serializable transfer data
 * from the launching intent into the fragment's arguments under the same string-table key, and it
 * finishes at once when that extra or the intent is missing.
 */
package com.jaldavik.smob.android;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jaldavik.mobile.android.base.app.BaseFragmentActivity;
import com.jaldavik.smob.android.model.TransferData;

import app.strings.StringTable;

public class SepaCardQRCodeActivity extends BaseFragmentActivity {
	
	public final static String INTENT_KEY_TRANSFER_DATA = "INTENT_KEY_TRANSFER_DATA";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sepa_card_qrcode_activity);
		// Skipped on recreation, where the fragment manager restores the fragment it already
		// holds.
		if (savedInstanceState == null) {
			final String transferDataKey = StringTable.get(14967);
			if (getIntent() != null && getIntent().hasExtra(transferDataKey)) {
				TransferData transferdata = (TransferData) getIntent().getSerializableExtra(transferDataKey);
				Bundle extras = new Bundle();
				extras.putSerializable(transferDataKey, transferdata);
				
				executeFragment(SepaCardQRCodeFragment.createInstance(this, extras));
			}
			else {
				finish();
			}
		}
	}
	
	private void executeFragment(Fragment fragment) {
		if (fragment != null) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			// replace removes any fragment already in the container before adding this one.
			transaction.replace(R.id.sectionsContainer, fragment);
			transaction.commit();
		}
	}
}
