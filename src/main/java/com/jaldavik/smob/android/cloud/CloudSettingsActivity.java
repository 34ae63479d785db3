/*
 * Hosts either the cloud settings fragment or the cloud accounts fragment, chosen by an intent
 * extra. When a disconnect is reported, it passes result code 1 back to the caller, shows a
 * notification and closes.
 */
package com.jaldavik.smob.android.cloud;

import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.jaldavik.smob.android.app.StarMoneyFragmentActivity;

import com.jaldavik.smob.android.R.id;
import com.jaldavik.smob.android.R.layout;
import unnamed.CloudAccountsFragment;
import unnamed.CloudEvent;
import unnamed.CloudSettingsFragment;
import unnamed.Notifications;

public class CloudSettingsActivity extends StarMoneyFragmentActivity implements CloudSettingsFragment.Listener {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layout.fragment_container_root);
		if (findViewById(id.main_fragment_container_id) != null) {
			if (savedInstanceState == null) {
				Fragment fragment = null;
				// PARAM_NEXT_FRAGMENT picks the screen. 1, or a missing key, gives the settings
				// fragment and 2 gives the accounts fragment. Any other number leaves fragment
				// null, so nothing is added and the container stays empty.
				final int nextFragment = getIntent().getExtras().getInt("PARAM_NEXT_FRAGMENT", 1);
				switch (nextFragment) {
				case 1:
					fragment = CloudSettingsFragment.newInstance();
					break;
				case 2:
					fragment = CloudAccountsFragment.newInstance();
					break;
				}
				if (fragment != null) {
					// add rather than replace is enough because this runs only on a fresh start
					// with an empty container.
					getSupportFragmentManager().beginTransaction().add(id.main_fragment_container_id, fragment).commit();
				}
			}
		}
	}

	@Override
	public final void onDisconnected() {
		// result code 1 makes the calling settings screen close as well
		setResult(1);
		Notifications.show(getApplicationContext(), CloudEvent.CLOUD_DISCONNECT_SUCCESSFUL);
		finish();
	}
}
