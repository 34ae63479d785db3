/*
 * Base for list screens. The constructor builds an ActivityHelper and copies its dialog, progress
 * dialog and menu controller into fields, and every lifecycle, menu, dialog and toast call is
 * forwarded to that helper. User interactions are stamped into AppSessionHolder, and permission
 * results go to the permission helper of the SFApplication instance.
 */
package com.jaldavik.mobile.android.base.app;

import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;

import unnamed.ActivityHelper;
import unnamed.IBaseActivity;
import unnamed.AppSessionHolder;
import unnamed.MenuController;
import unnamed.BankingException;
import unnamed.DatePickerDialogFactory;
import unnamed.ThumbnailUtil;
import unnamed.Log2;

public abstract class BaseListActivity extends ListActivity implements IBaseActivity {
	private static final String LOG_TAG = Log2.tag(BaseListActivity.class);
	/*
	 * --------------------------------------- Member
	 *  ---------------------------------------
	 */
	public ActivityHelper<BaseListActivity> activityHelper;
	protected Dialog dialog;
	protected ProgressDialog progressDialog;
	/**
	 * Holds the helper's menuController reference.
	 */
	protected MenuController progressHelper;

	/*
	 * --------------------------------------- Constructor
	 * ---------------------------------------
	 */
	public BaseListActivity() {
		// Created first because the three copies below read from it; they keep the references as
		// they were at construction.
		this.activityHelper = new ActivityHelper<BaseListActivity>(this);
		this.dialog = activityHelper.dialog;
		this.progressDialog = activityHelper.progressDialog;
		this.progressHelper = activityHelper.menuController;
	}

	/*
	 * --------------------------------------- Public interface implementation
	 * ---------------------------------------
	 */
	//
	// Dialog
	//

	@Override
	public final void hideDialogs() {
		this.activityHelper.hideDialogs();
	}

	@Override
	public final void showDialogs() {
		this.activityHelper.showDialogs();
	}

	//
	// Activity lifecycle
	//

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code reaches the helper; requestCode and data stop at super.
		this.activityHelper.handleActivityResult(resultCode);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		this.activityHelper.onConfigurationChanged();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The helper runs before super.onCreate. A BankingException is routed to handleError, and
		// super.onCreate still runs.
		try {
			activityHelper.onCreate();
		} catch (BankingException e) {
			activityHelper.handleError(e.getError());
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onCreateThumbnail(Bitmap outBitmap, Canvas canvas) {
		return ThumbnailUtil.createThumbnail(canvas);
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		boolean result = activityHelper.onMenuItemSelected(item);
		// The helper handles the item first. Super is called only when the helper returns false,
		// and a true result is returned as is.
		return !result ? super.onMenuItemSelected(featureId, item) : result;
	}

	@Override
	public void onPause() {
		super.onPause();
		// The helper is paused after the framework's own pause work.
		this.activityHelper.onPause();
	}

	@Override
	public void onResume() {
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

	//
	// Dialogs
	//
	@Override
	public final void updateDialog(String headline, String message, boolean progress) {
		// Forwards to the helper without the null, visibility and type checks that
		// BaseAppCompatActivity performs itself.
		this.activityHelper.updateDialog(headline, message, progress);
	}

	@Override
	public final void setCancelListener(DialogInterface.OnCancelListener l) {
		this.activityHelper.setCancelListener(l);
	}

	@Override
	public final void showDatePicker(String positiveButtonText, DatePickerDialogFactory.TitleType titleText, String message,
		View.OnClickListener positiveClickListener, View.OnClickListener negativeClickListener,
		DatePicker.OnDateChangedListener onDateChangeListener, DialogInterface.OnCancelListener onCancelListener) {
		this.activityHelper.showDatePicker(positiveButtonText, titleText, message, positiveClickListener, negativeClickListener,
			onDateChangeListener, onCancelListener);
	}

	@Override
	public final void showProgress(String message) {
		// This and the other show methods are final, so subclasses cannot bypass the helper for
		// dialogs.
		this.activityHelper.showProgress(message);
	}

	@Override
	public final void showDialogById(final int dialogId) {
		// dialogId passes through unchanged; the helper decides which dialog it selects.
		this.activityHelper.showDialogById(dialogId);
	}

	@Override
	public final void showDialog(String title, String message, String positiveButtonText,
		View.OnClickListener clickListener, boolean alertIcon, DialogInterface.OnCancelListener onCancelListener) {
		this.activityHelper.showDialog(title, message, positiveButtonText, clickListener, alertIcon, onCancelListener);
	}

	/**
	 * Shows a dialog with a drawable icon; length goes to the helper unchanged, with no range
	 * check here.
	 */
	public final void showIconDialog(Drawable icon, String message, int length) {
		this.activityHelper.showIconDialog(icon, message, length);
	}

	@Override
	public final void showToast(String text) {
		this.activityHelper.showToast(text);
	}

	@Override
	public final void showAlert(String headline, String message) {
		this.activityHelper.showAlert(headline, message);
	}

	@Override
	public final void showTwoButtonDialog(String title, String message, String positiveButtonText,
		View.OnClickListener positiveClick, String cancelButtonText, View.OnClickListener cancelClick, boolean alertIcon,
		DialogInterface.OnCancelListener onCancelListener) {
		this.activityHelper.showTwoButtonDialog(title, message, positiveButtonText, positiveClick, cancelButtonText, cancelClick,
			alertIcon, onCancelListener);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Precondition: the application object must be an SFApplication; otherwise this cast
		// throws ClassCastException before the permission helper is reached.
		SFApplication app = (SFApplication) getApplicationContext();
		// Passes this activity along with the unchanged request code, permission names and grant
		// results.
		app.getPermissionHelper().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
	}
}
