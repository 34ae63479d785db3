package com.jaldavik.mobile.android.handy2handy;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import com.jaldavik.mobile.android.handy2handy.utils.AbstractH2HActivity;

import com.jaldavik.mobile.android.handy2handy.R;
import unnamed.PermissionCallbacks;

/**
 * Shown when the app has no permission to read the contacts list. A button
 * requests the permission again.
 * 
 * Started from {@link ContactListActivity} when no read contacts permission
 * is granted.
 */
public class NoPermissionsActivity extends AbstractH2HActivity {

	public static void start(Activity source){
		final Intent intent = new Intent(source, NoPermissionsActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
		source.startActivity(intent);
	}

	/**
	 * Shows a button which requests the contacts permission again. If the
	 * permission is granted, the H2H flow is restarted.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_no_permissions);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setNavigationIcon(R.drawable.ic_menu_white_24dp);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		setTitle(getResources().getString(R.string.h2h_allow_contacts_button));

		AppCompatButton allowButton = (AppCompatButton) findViewById(R.id.allowButton);
		assert allowButton != null : "allow button was not found in layout";
		allowButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {				
				// Uses NEVER_BLOCK where ContactListActivity uses BLOCK_ON_SECOND_REQUEST, since
				// this button is how the user asks again.
				requestPermissionsWithCallbacks(1, new String[]{Manifest.permission.READ_CONTACTS}, new PermissionCallbacks.GrantedCallback() {
					
					@Override
					public void onGranted() {
						// Restarts the entry routing, which decides again which screen fits now
						// that the permission is granted.
						Handy2HandyActivity.start(NoPermissionsActivity.this);
						NoPermissionsActivity.this.finish();
					}
					
					// Stays on this screen so the button can be tapped again.
					@Override
					public void onRationaleShown() {
						// do nothing
					}
					
					// Stays on this screen so the button can be tapped again.
					@Override
					public void onDenied() {
						// do nothing
					}
				}, PermissionCallbacks.DeniedCallback.NEVER_BLOCK);
				
			}
		});
	}
}
