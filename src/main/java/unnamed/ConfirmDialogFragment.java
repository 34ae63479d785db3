/*
 * Keeps the title, message, button texts and request code in the fragment's arguments, so the
 * dialog can be rebuilt when the fragment is recreated; cancelability is set on the fragment
 * itself. Both buttons share one listener, which routes by the pressed button to the host activity
 * when that host implements Listener.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * A question with a confirming and a refusing button for handy2handy's older settings; the screen
 * (its {@link Listener}) hears the answer with the request code the question was made with.
 */
public class ConfirmDialogFragment extends DialogFragment {

	public interface Listener {
		void onDialogPositiveClick(Dialog dialog, int requestCode);

		void onDialogNegativeClick(Dialog dialog, int requestCode);

		void onDialogNeutralClick(Dialog dialog, int requestCode);
	}

	public static ConfirmDialogFragment newInstance(String title, String message, String positive, String negative,
			boolean cancelable, int requestCode) {
		final Bundle args = new Bundle();
		args.putString("title", title);
		args.putString("message", message);
		args.putString("positive", positive);
		args.putString("negative", negative);
		args.putInt("code", requestCode);
		final ConfirmDialogFragment fragment = new ConfirmDialogFragment();
		fragment.setArguments(args);
		// The fragment's cancel flag decides whether back presses and outside taps dismiss the
		// dialog it shows.
		fragment.setCancelable(cancelable);
		return fragment;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final Bundle args = requireArguments();
		final int code = args.getInt("code");
		final DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// If the host does not implement Listener, the buttons just close the dialog and
				// no callback runs.
				if (!(getActivity() instanceof Listener)) {
					return;
				}
				final Listener listener = (Listener) getActivity();
				if (which == DialogInterface.BUTTON_POSITIVE) {
					listener.onDialogPositiveClick((Dialog) dialog, code);
				} else {
					listener.onDialogNegativeClick((Dialog) dialog, code);
				}
			}
		};
		return new AlertDialog.Builder(requireContext())
				.setTitle(args.getString("title"))
				.setMessage(args.getString("message"))
				.setPositiveButton(args.getString("positive"), answer)
				.setNegativeButton(args.getString("negative"), answer)
				.create();
	}
}
