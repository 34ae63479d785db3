package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Builds the app's date dialog: a date picker set to today, the given message, an OK button with
 * the given text and a cancel button; the click listeners get the picker.
 */
public final class DatePickerDialogFactory {

	/**
	 * Where the message goes: as the dialog's title, or in its body without a title.
	 */
	public enum TitleType {
		MESSAGE_AS_TITLE,
		NO_TITLE
	}

	private DatePickerDialogFactory() {
	}

	public static Dialog create(Context context, String positiveButtonText, TitleType titleType, String message,
			final View.OnClickListener positiveClickListener, final View.OnClickListener negativeClickListener,
			DatePicker.OnDateChangedListener onDateChangeListener, DialogInterface.OnCancelListener onCancelListener) {
		final DatePicker picker = new DatePicker(context);
		Calendar today = Calendar.getInstance();
		picker.init(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH),
				onDateChangeListener);

		AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(picker)
				.setOnCancelListener(onCancelListener)
				.setPositiveButton(positiveButtonText, (dialog, which) -> {
					if (positiveClickListener != null) {
						positiveClickListener.onClick(picker);
					}
				})
				.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
					if (negativeClickListener != null) {
						negativeClickListener.onClick(picker);
					}
				});
		if (titleType == TitleType.MESSAGE_AS_TITLE) {
			builder.setTitle(message);
		} else {
			builder.setMessage(message);
		}
		return builder.create();
	}
}
