/*
 * Builds platform AlertDialogs for a message, a two-button question and a date picker, and keeps
 * the last one shown in a single field. The button handlers hand the pressed button's view to
 * View.OnClickListener callbacks, so callers written for view clicks can react to dialog buttons.
 * dismiss closes whichever dialog was shown last.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * The dialogs of the older settings screens: a message and a question with two buttons, whose
 * listeners get the pressed button's view.
 */
public class CloudPreferenceHelper implements PrefHost {

	private final Context context;
	/**
	 * Holds only the most recently shown dialog; each show method overwrites it, so dismiss
	 * reaches no earlier dialog.
	 */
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

	/**
	 * Looks up the button in the stored dialog by the which code the dialog passes
	 * (BUTTON_POSITIVE or BUTTON_NEGATIVE); with a null listener the press just closes the dialog.
	 */
	private void click(final View.OnClickListener listener, final int which) {
		if (listener != null) {
			listener.onClick(dialog.getButton(which));
		}
	}

	/** A date to choose, starting at the given one: the picker's listener is told each change. */
	public void showDateDialog(final String title, final DateHelper.DateValue date, final String message,
			final View.OnClickListener positive, final View.OnClickListener negative,
			final DatePicker.OnDateChangedListener listener) {
		final DatePicker picker = new DatePicker(context);
		final Calendar day = date.getCalendar();
		// Calendar.MONTH is zero-based, as DatePicker.init expects, so it passes through
		// unchanged; a March date gives 2.
		picker.init(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH), listener);
		dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message).setView(picker)
				.setPositiveButton(android.R.string.ok, (d, which) -> click(positive, which))
				.setNegativeButton(android.R.string.cancel, (d, which) -> click(negative, which))
				.show();
	}

	public void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
