/*
 * Base tabbed activity that passes its lifecycle on to a Navigator. onCreate initializes the
 * navigator with the saved state and the restriction flag; pause, state saving, resume and new
 * intents are forwarded to it. A new intent is handled at once and again through handleNewIntent
 * in the next onResume. Back presses go to the current fragment whenever one is set.
 */
package com.jaldavik.smob.android.app;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.jaldavik.mobile.android.base.app.BaseTabbedFragmentActivity;

import unnamed.BackHandler;
import unnamed.DialogHost;
import unnamed.Log2;
import unnamed.Navigator;
import unnamed.NavigatorFactory;
import unnamed.StarDialog;
import unnamed.Unrestricted;

public abstract class StarMoneyTabbedFragmentActivity
	extends
		BaseTabbedFragmentActivity
		implements
			DialogHost {

	private static final String TAG = Log2.tagOf(StarMoneyTabbedFragmentActivity.class);

	Navigator navigator;
	boolean newIntentReceived = false;

	boolean isRestricted;
	{
		// The check uses the runtime class, so every subclass that does not implement Unrestricted
		// is restricted.
		isRestricted = !(this instanceof Unrestricted);
		Log2.setLevel(2);
	}

	public Fragment currentFragment = null;
	private StarDialog pendingDialog = null;
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		pendingDialog = null;
		currentFragment = null;

		// This must run in onCreate, since onPause, onSaveInstanceState, onNewIntent and onResume
		// all use navigator.
		navigator = NavigatorFactory.create(this);
		navigator.init(savedInstanceState, this, isRestricted);
	}

	@Override
	public void onPause() {
		// While finishing, both are cleared before super.onPause so no fragment or dialog is held
		// past the activity.
		if (isFinishing()) {
			currentFragment = null;
			pendingDialog = null;
		}
		super.onPause();

		navigator.pause(this);
	}

	@Override
	public void onBackPressed() {
		if (currentFragment != null) {
			// If a fragment is set but is not a BackHandler, the back press is consumed and
			// nothing happens.
			if (currentFragment instanceof BackHandler) {
				((BackHandler)currentFragment).handleBack();
			}
		}
		else {
			super.onBackPressed();
		}
	}

	@Override
	public void onSaveInstanceState(final Bundle out) {
		super.onSaveInstanceState(out);

		navigator.saveState(out);
	}

	@Override
	protected void onNewIntent(final Intent intent) {
		super.onNewIntent(intent);
		// The flag puts off the second step until onResume, after navigator.resume has run.
		newIntentReceived = true;
		navigator.handleIntent(intent, this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		navigator.resume(this, isRestricted);

		if (newIntentReceived) {
			newIntentReceived = false;
			navigator.handleNewIntent(this);
		}
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		
		if (pendingDialog != null) {
			pendingDialog.show(getSupportFragmentManager(), pendingDialog.getTag());
			pendingDialog = null;
		}
	}

}
