package com.jaldavik.smob.android.app;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.jaldavik.mobile.android.base.app.BaseListActivity;
import com.jaldavik.mobile.android.base.lib.HinweisCode;
import com.jaldavik.smob.android.lib.HinweisCodeHelper;

/**
 * The older smob list screens' base: the list base with the dialogs these screens show (a
 * question with two buttons, a message, an error's notice and a progress with icon and percent).
 */
public abstract class StarMoneyListActivity extends BaseListActivity {

	private ProgressDialog progress;

	/** Shows an error's notice text. */
	protected final ErrorDialog errorDialog = new ErrorDialog();

	/** Sets the screen up for the build it runs in. */
	protected final Helper helper = new Helper();

	public final class ErrorDialog {

		public void showError(HinweisCode code) {
			showMessage(getString(HinweisCodeHelper.findIdForCode(code)));
		}
	}

	public final class Helper {

		/** The small build has no menu: the home icon leads back. */
		public void setupLiteVersion() {
			ActionBar actionBar = getActionBar();
			if (actionBar != null) {
				actionBar.setDisplayHomeAsUpEnabled(true);
			}
		}
	}

	/** A message with one button that closes it. */
	public void showMessage(String message) {
		new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
	}

	/** A question with two buttons; each runs its listener (when given) and closes the dialog. */
	public void showQuestionDialog(String title, String message, String positiveText,
			final View.OnClickListener positive, String negativeText, final View.OnClickListener negative,
			boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		new AlertDialog.Builder(this).setTitle(title).setMessage(message).setCancelable(cancelable)
				.setOnCancelListener(cancelListener)
				.setPositiveButton(positiveText, (dialog, which) -> {
					if (positive != null) {
						positive.onClick(null);
					}
				})
				.setNegativeButton(negativeText, (dialog, which) -> {
					if (negative != null) {
						negative.onClick(null);
					}
				}).show();
	}

	/** A progress in percent under the given icon and title (the one shown is updated). */
	public void showProgress(Drawable icon, String title, int percent) {
		if (progress == null) {
			progress = new ProgressDialog(this);
			progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progress.setCancelable(false);
			progress.setMax(100);
		}
		progress.setIcon(icon);
		progress.setTitle(title);
		progress.setProgress(percent);
		if (!progress.isShowing() && !isFinishing()) {
			progress.show();
		}
	}

	public void hideProgress() {
		if (progress != null && progress.isShowing()) {
			progress.dismiss();
		}
		progress = null;
	}
}
