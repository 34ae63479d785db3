/*
 * Shows a titled message with a positive and, optionally, a negative button. The contents come
 * from the arguments bundle that newInstance fills, so the dialog can be rebuilt when the fragment
 * is recreated. A tap is reported to the hosting activity only if it implements Listener, along
 * with the dialog and the code given at creation.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * A notice with up to two buttons for handy2handy's older screens; the screen (its
 * {@link Listener}) hears which button was tapped, with the code the notice was made with.
 */
public class AlertDialogFragment extends DialogFragment {

	public interface Listener {
		void onPositiveClick(Dialog dialog, int dialogCode);

		void onNeutralClick(Dialog dialog, int dialogCode);

		void onNegativeClick(Dialog dialog, int dialogCode);
	}

	/** A notice with one button, under code 1. */
	public static AlertDialogFragment newInstance(String title, String message, String positive) {
		// A null negative label leaves out the negative button.
		return newInstance(title, message, positive, null, true, 1);
	}

	public static AlertDialogFragment newInstance(String title, String message, String positive, String negative,
			boolean cancelable, int dialogCode) {
		final Bundle args = new Bundle();
		args.putString("title", title);
		args.putString("message", message);
		args.putString("positive", positive);
		args.putString("negative", negative);
		args.putInt("code", dialogCode);
		final AlertDialogFragment fragment = new AlertDialogFragment();
		fragment.setArguments(args);
		fragment.setCancelable(cancelable);
		return fragment;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final Bundle args = requireArguments();
		// Read once and captured by both click handlers, so every callback carries the code the
		// notice was made with.
		final int code = args.getInt("code");
		final AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
				.setTitle(args.getString("title"))
				.setMessage(args.getString("message"))
				.setPositiveButton(args.getString("positive"), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Checked at tap time, so a host that is not a Listener just sees the
						// dialog close with no callback.
						if (getActivity() instanceof Listener) {
							((Listener) getActivity()).onPositiveClick((Dialog) dialog, code);
						}
					}
				});
		if (args.getString("negative") != null) {
			builder.setNegativeButton(args.getString("negative"), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (getActivity() instanceof Listener) {
						((Listener) getActivity()).onNegativeClick((Dialog) dialog, code);
					}
				}
			});
		}
		return builder.create();
	}
}
