package com.jaldavik.smob.android.app;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.jaldavik.mobile.android.base.app.BaseDialogFragment;
import com.jaldavik.mobile.android.base.app.BaseFragmentActivity;
import com.jaldavik.mobile.android.base.security.PromonManager;
import com.jaldavik.mobile.android.handy2handy.SharedPrefs;
import com.jaldavik.mobile.android.base.lib.HinweisCode;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.lib.HinweisCodeHelper;

import app.strings.StringTable;
import unnamed.CloudEvent;
import unnamed.EventBusHelper;

@Deprecated
public class StarMoneyFragmentActivity extends BaseFragmentActivity {

	/** The fragment the screen shows in its container. */
	protected Fragment currentFragment;

	/** The slide menu of a screen that has one; these screens have none. */
	protected NavigationHelper navigationHelper;

	public interface NavigationHelper {
		void closeDrawer();
	}

	/** The screen's {@code onEvent} methods receive the app's events from now on. */
	protected void registerEventBus() {
		EventBusHelper.getInstance().register(this, "onEvent");
	}

	protected void unregisterEventBus() {
		EventBusHelper.getInstance().unregister(this);
	}

	/** The older screens' progress notice and cloud messages, through the screen's own. */
	protected final Dialogs dialogs = new Dialogs();

	public final class Dialogs {

		public void showDialog(String title, String message) {
			showProgress(title, message);
		}

		public void hideProgress() {
			StarMoneyFragmentActivity.this.hideProgress();
		}

		public void showCloudError(CloudEvent event) {
			showMessage(getString(event.textId));
		}
	}

	/** Shows a notice's text in an error dialog. */
	protected final ErrorHandler errorHandler = code -> BaseDialogFragment
			.createErrorDialog(getString(HinweisCodeHelper.findIdForCode(code))).show(getSupportFragmentManager());

	public interface ErrorHandler {
		void handle(HinweisCode code);
	}

	/**
	 * A notice with one button: {@code onButton} runs when it is pressed (with the button), {@code onCancel}
	 * when a cancelable notice is dismissed otherwise.
	 */
	protected void showInfoDialog(String title, String message, String button, View.OnClickListener onButton,
			boolean cancelable, DialogInterface.OnCancelListener onCancel) {
		final AlertDialog[] dialog = new AlertDialog[1];
		dialog[0] = new AlertDialog.Builder(this).setTitle(title).setMessage(message).setCancelable(cancelable)
				.setOnCancelListener(onCancel)
				.setPositiveButton(button, (d, which) -> {
					if (onButton != null) {
						onButton.onClick(dialog[0].getButton(which));
					}
				}).show();
	}

	/** Shows an error's notice text in a message. */
	protected final UiHelper uiHelper = new UiHelper();

	public final class UiHelper {

		public void showError(HinweisCode code) {
			showMessage(getString(HinweisCodeHelper.findIdForCode(code)));
		}
	}

	private ProgressDialog progress;
	private DialogInterface.OnCancelListener progressCancelListener;

	/** What a cancel of the next progress does (the progress can be cancelled once this is set). */
	protected void setProgressCancelListener(DialogInterface.OnCancelListener listener) {
		progressCancelListener = listener;
	}

	/** A progress with title and message (the one shown is updated). */
	protected void showProgress(String title, String message) {
		if (progress == null) {
			progress = new ProgressDialog(this);
		}
		progress.setTitle(title);
		progress.setMessage(message);
		progress.setCancelable(progressCancelListener != null);
		progress.setOnCancelListener(progressCancelListener);
		if (!progress.isShowing() && !isFinishing()) {
			progress.show();
		}
	}

	protected void hideProgress() {
		if (progress != null && progress.isShowing()) {
			progress.dismiss();
		}
		progress = null;
	}

	/** A message with one button that closes it. */
	protected void showMessage(String message) {
		new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		SharedPrefs sharedPrefs = SharedPrefs.getInstance(this);
		String key = StringTable.get(15665);
		// The root check runs only while the flag stored under this key is set.
		if (sharedPrefs.load(key, false)) {
			// clear the stored entry state if the device is rooted
			if (PromonManager.getInstance().isRooted()) {
				// Both entries are cleared and the flag is reset, so the dialog appears once;
				// later starts skip this block until the flag is set again.
				sharedPrefs.store("KEY_ENTRY_ACTIVITY", null);
				sharedPrefs.store("KEY_TX_ID", null);
				sharedPrefs.store(key, false);
				
				BaseDialogFragment.createInfoDialog(getString(R.string.dialog_rooted_device_msg))
					.show(getSupportFragmentManager());
			}			
		}
	}

}
