package com.jaldavik.smob.android.piggybank;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;

import com.jaldavik.smob.android.app.StarMoneyFragmentActivity;

import unnamed.PiggyBankSettings;

/**
 * Activity hosting the piggy bank preferences fragment.
 */
public class PiggySettingsPrefActivity extends StarMoneyFragmentActivity {

	/** A screen showing the piggy bank's saving amount, refreshed when it changes there. */
	public Refreshable refreshable;

	public interface Refreshable {
		void refresh();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FragmentTransaction ft1 = getFragmentManager()
				.beginTransaction();
		ft1.replace(android.R.id.content, new PiggySettingsPrefFragment());
		ft1.commit();
	}

	@Override
	public void onBackPressed() {
		if (PiggyBankSettings.isActivated()) {
			Intent newIntent = new Intent(this, PiggyBankActivity.class);
			newIntent.putExtra("INTENT_CALL_VIEW_ID", 6);
			startActivity(newIntent);
		}
		finish();
	}
}
