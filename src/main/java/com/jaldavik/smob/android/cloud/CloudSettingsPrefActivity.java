/*
 * Puts the platform PreferenceFragment straight into android.R.id.content without a layout. It
 * uses getFragmentManager, not the support manager, because that fragment type is a platform
 * fragment.
 */
package com.jaldavik.smob.android.cloud;

import android.app.FragmentTransaction;
import android.os.Bundle;

import com.jaldavik.smob.android.app.StarMoneyFragmentActivity;

public class CloudSettingsPrefActivity extends StarMoneyFragmentActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FragmentTransaction tr = getFragmentManager().beginTransaction();
		tr.replace(android.R.id.content, new CloudSettingsPrefFragment());
		tr.commit();
	}
}
