package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * The error dialogs of handy2handy's older screens.
 */
public final class Dialogs {

	private Dialogs() {
	}

	/**
	 * An error notice built from a string array: its first item is the title, the second the
	 * message (a one-item array is the message alone). The owner hears when the dialog is made
	 * and which button closed it.
	 */
	public abstract static class ErrorDialog {

		private final Activity activity;
		private final int textsRes;

		protected ErrorDialog(Activity activity, int textsRes) {
			this.activity = activity;
			this.textsRes = textsRes;
		}

		public abstract void onDialogCreated(DialogSpec spec);

		public abstract void onButtonClicked(int button);

		/** Opens the notice; {@code detail} (an account number, ...) is added to its message. */
		public void show(CharSequence detail) {
			final String[] texts = activity.getResources().getStringArray(textsRes);
			final DialogSpec spec = texts.length > 1 ? new DialogSpec(texts[0], texts[1])
					: new DialogSpec(null, texts.length == 1 ? texts[0] : null);
			if (detail != null) {
				spec.message = spec.message == null ? detail : spec.message + "\n" + detail;
			}
			onDialogCreated(spec);
			new AlertDialog.Builder(activity)
					.setTitle(spec.title)
					.setMessage(spec.message)
					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							onButtonClicked(which);
						}
					})
					.show();
		}
	}
}
