/*
 * Base for expandable-list screens. It hands configuration, creation, resume, stop and menu events
 * to an ActivityHelper and records each user interaction in AppSessionHolder. Activity results are
 * handled here rather than by the helper.
 */
package com.jaldavik.mobile.android.base.app;

import android.app.ExpandableListActivity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.MenuItem;

import unnamed.ActivityHelper;
import unnamed.IBaseActivity;
import unnamed.AppSessionHolder;
import unnamed.BankingException;
import unnamed.ThumbnailUtil;
import unnamed.Log2;

public abstract class BaseExpandableListActivity extends ExpandableListActivity implements IBaseActivity {

	@SuppressWarnings("unused")
	private static final String LOG_TAG = Log2.tag(BaseExpandableListActivity.class);

	protected ActivityHelper<BaseExpandableListActivity> activityHelper = new ActivityHelper<>(this);

	//
	// Activity lifecycle
	//

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		this.activityHelper.onConfigurationChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Unlike onCreate in BaseListActivity, super runs first, so the helper starts with the
		// activity already created; a BankingException goes to handleError.
		super.onCreate(savedInstanceState);
		try {
			this.activityHelper.onCreate();
		} catch (BankingException e) {
			this.activityHelper.handleError(e.getError());
		}
	}

	@Override
	public boolean onCreateThumbnail(Bitmap outBitmap, Canvas canvas) {
		return ThumbnailUtil.createThumbnail(canvas);
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		boolean result = this.activityHelper.onMenuItemSelected(item);
		// Super is asked only when the helper did not handle the item.
		return !result ? super.onMenuItemSelected(featureId, item) : result;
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

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	// these result codes are passed on to the caller and close this activity
    	switch (resultCode) {
		// A child finishing with 1002, for example, closes this screen too, and this screen's
		// caller then receives 1002 in turn.
		case 1001:
		case 1002:
		case 1003:
			this.setResult(resultCode);
			finish();
			break;
		// Other codes, including RESULT_OK and RESULT_CANCELED, leave this activity open.
		default:
			break;
    	}
    }
}
