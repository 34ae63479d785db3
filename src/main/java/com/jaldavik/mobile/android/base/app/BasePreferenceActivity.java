/*
 * Base for preference screens. It builds an ActivityHelper in the constructor, copies its dialog,
 * progress dialog and menu controller into protected fields, and forwards result, configuration,
 * creation, menu, pause, resume and stop events to it. Each user interaction is stamped into
 * AppSessionHolder. It defines no dialog-showing methods of its own.
 */
package com.jaldavik.mobile.android.base.app;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.MenuItem;

import unnamed.ActivityHelper;
import unnamed.IBaseActivity;
import unnamed.AppSessionHolder;
import unnamed.MenuController;
import unnamed.BankingException;
import unnamed.ThumbnailUtil;
import unnamed.Log2;

public abstract class BasePreferenceActivity extends PreferenceActivity implements
		IBaseActivity {

	@SuppressWarnings("unused")
	private static final String LOG_TAG = Log2.tag(BasePreferenceActivity.class);
	
	/*
	 * --------------------------------------- Member
	 *  ---------------------------------------
	 */
	protected ActivityHelper<BasePreferenceActivity> activityHelper;
	protected Dialog dialog;
	protected ProgressDialog progressDialog;
	protected MenuController progressHelper;

	/*
	 * --------------------------------------- Constructor
	 * ---------------------------------------
	 */
	public BasePreferenceActivity() {
		// Must come before the three copies below, which read the helper's fields once.
		this.activityHelper = new ActivityHelper<BasePreferenceActivity>(this);
		this.dialog = activityHelper.dialog;
		this.progressDialog = activityHelper.progressDialog;
		this.progressHelper = activityHelper.menuController;
	}

	//
	// Activity lifecycle
	//
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only resultCode goes to the helper; requestCode and data are handled by super alone.
		this.activityHelper.handleActivityResult(resultCode);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		this.activityHelper.onConfigurationChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Super runs before the helper here, the reverse of BaseListActivity. A BankingException
		// from the helper is passed to handleError and does not abort creation.
		super.onCreate(savedInstanceState);
		try {
			this.activityHelper.onCreate();
		} catch (BankingException e) {
			this.activityHelper.handleError(e.getError());
		}
	}

	@Override
	public boolean onCreateThumbnail(Bitmap outBitmap, Canvas canvas) {
		// The bitmap argument is ignored; only the canvas is handed to ThumbnailUtil.
		return ThumbnailUtil.createThumbnail(canvas);
	}
	
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		boolean result = this.activityHelper.onMenuItemSelected(item);
		// A true result from the helper is returned directly; false falls through to super.
		return !result ? super.onMenuItemSelected(featureId, item) : result;
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.activityHelper.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.activityHelper.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
		this.activityHelper.onStop();
	}

	@Override
	public void onUserInteraction() {
		// remember the time of the last user interaction
		AppSessionHolder.getInstance().lastInteraction = System.currentTimeMillis();
		
		super.onUserInteraction();
	}
}
