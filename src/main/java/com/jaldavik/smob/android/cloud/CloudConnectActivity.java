/*
 * Runs the cloud connection flow inside one fragment container. A fresh start shows the start
 * fragment. The fragments then call back through their listener interfaces, either to swap in the
 * connect fragment or to hand over to the cloud settings preference screen.
 */
package com.jaldavik.smob.android.cloud;

import android.content.Intent;
import android.os.Bundle;

import com.jaldavik.smob.android.app.StarMoneyFragmentActivity;

import com.jaldavik.smob.android.R.id;
import com.jaldavik.smob.android.R.layout;
import unnamed.CloudConnectFragment;
import unnamed.CloudStartFragment;

public class CloudConnectActivity extends StarMoneyFragmentActivity implements CloudConnectFragment.Listener, CloudStartFragment.Listener {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layout.fragment_container_root);
		if (findViewById(id.main_fragment_container_id) != null) {
			// On recreation the fragment manager restores the fragment that was shown, so the
			// start fragment is placed only on a fresh launch.
			if (savedInstanceState == null) {
				CloudStartFragment fs = CloudStartFragment.newInstance();
				getSupportFragmentManager().beginTransaction().replace(id.main_fragment_container_id, fs).commit();
			}
		}
	}

	@Override
	public final void showConnectFragment() {
		CloudConnectFragment cif = CloudConnectFragment.newInstance();
		// replace swaps out whichever fragment is in the container, so only the connect fragment
		// remains.
		getSupportFragmentManager().beginTransaction().replace(id.main_fragment_container_id, cif).commit();
	}

	@Override
	public final void showCloudSettings() {
		startActivity(new Intent(getApplicationContext(), CloudSettingsPrefActivity.class));
		// Finishing here takes the connect flow off the back stack, so Back from the settings
		// screen does not return to it.
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
