package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

/** Shows a screen's messages in a dialog while the screen is alive. */
public final class MessageDisplay<T extends Activity> {

	private final T activity;

	public MessageDisplay(T activity) {
		this.activity = activity;
	}

	public void showError(String message) {
		if (!activity.isFinishing()) {
			new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
		}
	}
}
