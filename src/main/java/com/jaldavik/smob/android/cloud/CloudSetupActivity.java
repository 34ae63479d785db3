/*
 * Shows the setup fragment in the shared container layout. It adds the fragment only on a fresh
 * start, because after recreation the fragment manager restores it. If the layout has no
 * container, nothing is added.
 */
package com.jaldavik.smob.android.cloud;

import android.os.Bundle;

import com.jaldavik.smob.android.app.StarMoneyFragmentActivity;

import com.jaldavik.smob.android.R.id;
import com.jaldavik.smob.android.R.layout;
import unnamed.CloudSetupFragment;

/**
 * Hosts the cloud setup fragment.
 */
public class CloudSetupActivity extends StarMoneyFragmentActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layout.fragment_container_root);
		if (findViewById(id.main_fragment_container_id) != null) {
			if (savedInstanceState == null) {
				CloudSetupFragment fs = CloudSetupFragment.newInstance();
				getSupportFragmentManager().beginTransaction().add(id.main_fragment_container_id, fs).commit();
			}
		}
	}
}
