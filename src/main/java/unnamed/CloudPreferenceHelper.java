package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

/**
 * The dialogs of the older settings screens: a message and a question with two buttons, whose
 * listeners get the pressed button's view.
 */
public class CloudPreferenceHelper implements PrefHost {

	private final Context context;
	private AlertDialog dialog;

	public CloudPreferenceHelper(final Context context) {
		this.context = context;
	}

	@Override
	public void showMessage(final int messageId) {
		dialog = new AlertDialog.Builder(context).setMessage(messageId).setPositiveButton(android.R.string.ok, null).show();
	}

	public void showConfirmDialog(final String title, final String message, final String positiveText,
			final View.OnClickListener positive, final String negativeText, final View.OnClickListener negative,
			final boolean cancelable) {
		dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(cancelable)
				.setPositiveButton(positiveText, (d, which) -> click(positive, which))
				.setNegativeButton(negativeText, (d, which) -> click(negative, which))
				.show();
	}

	private void click(final View.OnClickListener listener, final int which) {
		if (listener != null) {
			listener.onClick(dialog.getButton(which));
		}
	}

	public void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
