/*
 * Keeps at most one dialog and one progress dialog per screen. show and showProgress first dismiss
 * both. onPause hides whichever is showing and sets dialogsHidden, and onResume shows them again
 * only when that flag is set. A static weak map keyed by activity lets of return the helper
 * already made for a screen, or make one. Alert buttons are wired after the dialog is shown,
 * because AlertDialog creates its buttons only then.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.Toast;

import com.jaldavik.mobile.android.base.app.BaseDialogFragment;
import com.jaldavik.mobile.android.base.lib.HinweisCode;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * What the base screens that are no AppCompat activities hand on: the one dialog or progress
 * dialog a screen shows at a time (hidden while it is paused, shown again on resume), toasts,
 * alerts, the date dialog, the menu, the session stamp and the result codes that close a screen.
 */
public class ActivityHelper<T extends Activity> {

	/**
	 * Weak keys let a destroyed activity's entry drop out, and the value is a WeakReference too,
	 * so the map alone never keeps a helper alive.
	 */
	private static final Map<Activity, WeakReference<ActivityHelper<?>>> HELPERS = new WeakHashMap<>();

	protected final T activity;
	public Dialog dialog;
	public ProgressDialog progressDialog;
	public MenuController menuController;
	private DialogInterface.OnCancelListener cancelListener;
	private boolean dialogsHidden;

	public ActivityHelper(T activity) {
		this.activity = activity;
		this.menuController = new MenuController(activity);
		synchronized (HELPERS) {
			// A helper built directly replaces any earlier entry for the same activity.
			HELPERS.put(activity, new WeakReference<ActivityHelper<?>>(this));
		}
	}

	/**
	 * The helper of a screen, made on first use.
	 */
	static ActivityHelper<?> of(Activity activity) {
		// All map access holds the map's lock, since WeakHashMap is not synchronized.
		synchronized (HELPERS) {
			WeakReference<ActivityHelper<?>> ref = HELPERS.get(activity);
			ActivityHelper<?> helper = ref != null ? ref.get() : null;
			// A cleared reference counts as absent, so a fresh helper is made and anchored.
			return helper != null ? helper : keepUntilDestroyed(new ActivityHelper<>(activity));
		}
	}

	/**
	 * A helper that no field of its screen holds (and its dialogs) stays until the screen is destroyed.
	 */
	private static ActivityHelper<?> keepUntilDestroyed(final ActivityHelper<?> helper) {
		// The callback object refers to the helper, and the application holds the callback, so the
		// helper stays reachable until its activity is destroyed.
		final Application application = helper.activity.getApplication();
		// Without an application, the helper is returned unanchored and can be collected once the
		// caller drops it.
		if (application != null) {
			application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
				@Override
				public void onActivityDestroyed(Activity destroyed) {
					// Only the helper's own activity removes the callback; the destruction of
					// other activities is ignored.
					if (destroyed == helper.activity) {
						application.unregisterActivityLifecycleCallbacks(this);
					}
				}

				@Override
				public void onActivityCreated(Activity a, Bundle savedInstanceState) {
				}

				@Override
				public void onActivityStarted(Activity a) {
				}

				@Override
				public void onActivityResumed(Activity a) {
				}

				@Override
				public void onActivityPaused(Activity a) {
				}

				@Override
				public void onActivityStopped(Activity a) {
				}

				@Override
				public void onActivitySaveInstanceState(Activity a, Bundle outState) {
				}
			});
		}
		return helper;
	}

	public void onCreate() throws BankingException {
		AppSessionHolder.attach(activity);
	}

	public void onResume() {
		AppSessionHolder.attach(activity);
		menuController.populate();
		// Brings back dialogs hidden by onPause; it does nothing when none were hidden.
		showDialogs();
	}

	public void onPause() {
		// Hides rather than dismisses, so the dialog objects survive for showDialogs on resume.
		hideDialogs();
	}

	public void onStop() {
		// the dialogs were hidden in onPause and come back on resume
	}

	public void onConfigurationChanged() {
		// a showing dialog is laid out again for the new configuration
		if (dialog != null && dialog.isShowing()) {
			// Hiding and showing again lays the dialog out anew; dismissing would drop it.
			dialog.hide();
			dialog.show();
		}
	}

	/**
	 * The result codes that end the screen below too (logout, exit, relogin, ...) are passed on.
	 */
	public void handleActivityResult(int resultCode) {
		switch (resultCode) {
		// Each of these five codes also finishes this screen and hands the same code on to the
		// screen below it. For example, 1002 arriving here finishes this screen with 1002. Any
		// other code, such as 1004, leaves the screen open.
		case 1001:
		case 1002:
		case 1003:
		case 1005:
		case 1010:
			activity.setResult(resultCode);
			activity.finish();
			break;
		default:
			break;
		}
	}

	public void handleError(HinweisCode error) {
		showAlert(null, BaseDialogFragment.getMessage(error));
	}

	public boolean onMenuItemSelected(MenuItem item) {
		return menuController.onItemSelected(item);
	}

	public void hideDialogs() {
		// dialogsHidden is set only when something was actually showing, so pausing with no dialog
		// up makes the next resume a no-op.
		if (dialog != null && dialog.isShowing()) {
			dialog.hide();
			dialogsHidden = true;
		}
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.hide();
			dialogsHidden = true;
		}
	}

	public void showDialogs() {
		if (!dialogsHidden) {
			return;
		}
		// Cleared before showing, so a second resume does not show the dialogs again.
		dialogsHidden = false;
		if (dialog != null) {
			dialog.show();
		}
		if (progressDialog != null) {
			progressDialog.show();
		}
	}

	public void updateDialog(String headline, String message, boolean progress) {
		// A showing dialog that implements UpdatableDialog takes precedence. Otherwise the title
		// and message go to a showing progress dialog, and nothing happens when neither is
		// showing.
		if (dialog != null && dialog.isShowing() && dialog instanceof UpdatableDialog) {
			((UpdatableDialog) dialog).update(headline, message, progress);
		} else if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.setTitle(headline);
			progressDialog.setMessage(message);
		}
	}

	public void setCancelListener(DialogInterface.OnCancelListener listener) {
		// Kept so that later calls to showProgress and showAlert attach it as well.
		cancelListener = listener;
		if (dialog != null) {
			dialog.setOnCancelListener(listener);
		}
		if (progressDialog != null) {
			progressDialog.setOnCancelListener(listener);
		}
	}

	public void showDatePicker(String positiveButtonText, DatePickerDialogFactory.TitleType titleType, String message,
			View.OnClickListener positiveClickListener, View.OnClickListener negativeClickListener,
			DatePicker.OnDateChangedListener onDateChangeListener, DialogInterface.OnCancelListener onCancelListener) {
		show(DatePickerDialogFactory.create(activity, positiveButtonText, titleType, message, positiveClickListener,
				negativeClickListener, onDateChangeListener, onCancelListener));
	}

	public void showProgress(String message) {
		// Dismisses whatever is on screen first, so the progress dialog is the only one left.
		closeDialogs();
		progressDialog = new ProgressDialog(activity);
		progressDialog.setIndeterminate(true);
		progressDialog.setMessage(message);
		progressDialog.setOnCancelListener(cancelListener);
		progressDialog.show();
	}

	public void showDialogById(int dialogId) {
		// Goes through the activity's own managed dialogs, so the dialog field does not track it
		// and onPause does not hide it.
		activity.showDialog(dialogId);
	}

	public void showDialog(String title, String message, String positiveButtonText,
			View.OnClickListener clickListener, boolean alertIcon, DialogInterface.OnCancelListener onCancelListener) {
		AlertDialog alert = builder(title, message, alertIcon, onCancelListener)
				.setPositiveButton(positiveButtonText, null).create();
		show(alert);
		// Wired after show because the button exists only then. The null listener passed to
		// setPositiveButton leaves the click to this handler.
		onClick(alert, AlertDialog.BUTTON_POSITIVE, clickListener);
	}

	/**
	 * A notice with an icon that closes itself after the given milliseconds.
	 */
	public void showIconDialog(Drawable icon, String message, int length) {
		final AlertDialog notice = new AlertDialog.Builder(activity).setIcon(icon).setMessage(message).create();
		show(notice);
		// length is in milliseconds: 2000 closes the notice after two seconds, unless it was
		// already dismissed, for example because show replaced it.
		new Handler(Looper.getMainLooper()).postDelayed(() -> {
			if (notice.isShowing()) {
				notice.dismiss();
			}
		}, length);
	}

	public void showToast(String text) {
		Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
	}

	public void showAlert(String headline, String message) {
		// Always shows the alert icon and uses the cancel listener stored by setCancelListener.
		show(builder(headline, message, true, cancelListener).setPositiveButton(android.R.string.ok, null).create());
	}

	public void showTwoButtonDialog(String title, String message, String positiveButtonText,
			View.OnClickListener positiveClick, String cancelButtonText, View.OnClickListener cancelClick,
			boolean alertIcon, DialogInterface.OnCancelListener onCancelListener) {
		AlertDialog alert = builder(title, message, alertIcon, onCancelListener)
				.setPositiveButton(positiveButtonText, null)
				.setNegativeButton(cancelButtonText, null).create();
		show(alert);
		onClick(alert, AlertDialog.BUTTON_POSITIVE, positiveClick);
		onClick(alert, AlertDialog.BUTTON_NEGATIVE, cancelClick);
	}

	private AlertDialog.Builder builder(String title, String message, boolean alertIcon,
			DialogInterface.OnCancelListener onCancelListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
				.setOnCancelListener(onCancelListener);
		if (alertIcon) {
			builder.setIcon(android.R.drawable.ic_dialog_alert);
		}
		return builder;
	}

	/**
	 * A button closes its dialog, then its listener gets the click.
	 */
	private void onClick(final AlertDialog alert, int which, final View.OnClickListener listener) {
		Button button = alert.getButton(which);
		if (button != null) {
			// Replaces the button's default handling. The dialog is dismissed before the listener
			// runs, so a listener that shows a new dialog through this helper keeps it.
			button.setOnClickListener(v -> {
				alert.dismiss();
				if (listener != null) {
					listener.onClick(v);
				}
			});
		}
	}

	private void show(Dialog newDialog) {
		closeDialogs();
		dialog = newDialog;
		dialog.show();
	}

	private void closeDialogs() {
		// Cleared so that a resume after a replacement does not bring back dialogs that were
		// dropped.
		dialogsHidden = false;
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// Both fields are cleared whether or not their dialogs were showing.
		dialog = null;
		progressDialog = null;
	}
}
