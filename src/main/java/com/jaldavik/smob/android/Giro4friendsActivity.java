/*
 * Shows the H2hFragment in the root fragment container under the h2h title.
 */
package com.jaldavik.smob.android;

import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;

import com.jaldavik.smob.android.app.StarMoneyActivity;

import com.jaldavik.smob.android.R;
import unnamed.H2hFragment;

/**
 * zeigt das "Giro4friends"-Fragment an
 */
public class Giro4friendsActivity extends StarMoneyActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);		
		setTitle(R.string.h2h_title);
		setContentView(R.layout.fragment_container_root);
		// With a saved state, the fragment manager restores the existing fragment, so no new one
		// is made. If newInstance returns null, the container stays empty.
		if (savedInstanceState == null) {
			final H2hFragment f = H2hFragment.newInstance(this);
			if (f != null) {
				final FragmentTransaction transaction = 
						getSupportFragmentManager().beginTransaction();
				transaction.replace(R.id.main_fragment_container_id, f);
				transaction.commit();
			}
		}		
	}
}
