package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

/**
 * The notices of handy2handy's older transaction screens: a dialog with an OK button, or a toast.
 */
public final class Messages {

	private Messages() {
	}

	public static void showAlert(Activity activity, int message) {
		showAlert(activity, activity.getString(message));
	}

	public static void showAlert(Activity activity, String message) {
		new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
	}

	public static void showToast(Context context, int message) {
		showToast(context, context.getString(message));
	}

	public static void showToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}
}
