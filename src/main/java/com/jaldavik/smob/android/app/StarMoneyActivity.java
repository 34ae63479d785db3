/*
 * Base activity that holds back a pending dialog until the activity has fully resumed, and that
 * offers a two-button confirmation dialog and an error display. pendingDialog is cleared on create
 * and whenever the activity finishes, and after resume it is shown and then cleared.
 */
package com.jaldavik.smob.android.app;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.jaldavik.mobile.android.base.app.BaseDialogFragment;

import com.jaldavik.mobile.android.base.app.BaseActivity;

import unnamed.AccountRegistry;
import unnamed.DeviceUtil;
import unnamed.DialogHost;
import unnamed.PhotoStateListener;
import unnamed.StarDialog;

public abstract class StarMoneyActivity extends BaseActivity implements PhotoStateListener, DialogHost {
	private StarDialog pendingDialog = null;

	/** Shows an error's text to the user. */
	protected final ErrorDisplay errorHandler = new ErrorDisplay();
	

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		pendingDialog = null;
		// Passes the account registry holder and this activity to DeviceUtil on every create.
		DeviceUtil.attach(AccountRegistry.Holder.get(), this);

	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		
		// The dialog is shown only in onPostResume, when the fragment manager accepts
		// transactions, and is cleared afterwards so it appears just once.
		if (pendingDialog != null) {
			pendingDialog.show(getSupportFragmentManager(), pendingDialog.getTag());
			pendingDialog = null;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		if (isFinishing()) {
			// A finishing activity drops its pending dialog so that it is never shown later.
			pendingDialog = null;
		}
	}

	/**
	 * A question with two buttons; each runs its listener (when given) and closes the dialog.
	 */
	public void showConfirmDialog(String title, String message, String positiveText,
			final View.OnClickListener positive, String negativeText, final View.OnClickListener negative,
			boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		new AlertDialog.Builder(this).setTitle(title).setMessage(message).setCancelable(cancelable)
				.setOnCancelListener(cancelListener)
				.setPositiveButton(positiveText, (dialog, which) -> {
					if (positive != null) {
						// The listener receives null instead of a view, so it must not use its
						// argument.
						positive.onClick(null);
					}
				})
				.setNegativeButton(negativeText, (dialog, which) -> {
					if (negative != null) {
						negative.onClick(null);
					}
				}).show();
	}

	public final class ErrorDisplay {

		public void show(String message) {
			// Each message gets a new info dialog fragment on this activity's fragment manager.
			BaseDialogFragment.createInfoDialog(message).show(getSupportFragmentManager());
		}

		public void handle(String message) {
			// Handling a message is the same as showing it.
			show(message);
		}
	}
}
