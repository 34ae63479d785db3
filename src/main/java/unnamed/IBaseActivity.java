/*
 * Every default method casts the implementing object to Activity and hands its arguments,
 * unchanged and in the same order, to the helper ActivityHelper.of gives for that activity, so an
 * implementer gets all these dialogs without writing any code. The interface keeps no reference to
 * the helper but looks it up again on each call, and an implementer may override any method to use
 * a helper of its own.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;

/**
 * Marks the app's base activities (the screens that keep the session, the toolbar and the
 * relogin on resume) and the dialogs every one of them can show; a base that keeps no helper of
 * its own shows them through the screen's {@link ActivityHelper}.
 */
public interface IBaseActivity {

	/**
	 * Implementers must be Activity subclasses: this cast, like the one in every other default,
	 * throws ClassCastException otherwise.
	 */
	default void hideDialogs() {
		ActivityHelper.of((Activity) this).hideDialogs();
	}

	default void showDialogs() {
		ActivityHelper.of((Activity) this).showDialogs();
	}

	default void updateDialog(String headline, String message, boolean progress) {
		ActivityHelper.of((Activity) this).updateDialog(headline, message, progress);
	}

	default void setCancelListener(DialogInterface.OnCancelListener listener) {
		ActivityHelper.of((Activity) this).setCancelListener(listener);
	}

	/**
	 * The click, date and cancel listeners reach the helper as given; this interface attaches none
	 * of its own.
	 */
	default void showDatePicker(String positiveButtonText, DatePickerDialogFactory.TitleType titleType, String message,
			View.OnClickListener positiveClickListener, View.OnClickListener negativeClickListener,
			DatePicker.OnDateChangedListener onDateChangeListener, DialogInterface.OnCancelListener onCancelListener) {
		ActivityHelper.of((Activity) this).showDatePicker(positiveButtonText, titleType, message, positiveClickListener,
				negativeClickListener, onDateChangeListener, onCancelListener);
	}

	default void showProgress(String message) {
		ActivityHelper.of((Activity) this).showProgress(message);
	}

	/**
	 * The id is passed through as is; which ids are known is up to the helper.
	 */
	default void showDialogById(int dialogId) {
		ActivityHelper.of((Activity) this).showDialogById(dialogId);
	}

	default void showDialog(String title, String message, String positiveButtonText,
			View.OnClickListener clickListener, boolean alertIcon, DialogInterface.OnCancelListener onCancelListener) {
		ActivityHelper.of((Activity) this).showDialog(title, message, positiveButtonText, clickListener, alertIcon,
				onCancelListener);
	}

	default void showToast(String text) {
		ActivityHelper.of((Activity) this).showToast(text);
	}

	default void showAlert(String headline, String message) {
		ActivityHelper.of((Activity) this).showAlert(headline, message);
	}

	default void showTwoButtonDialog(String title, String message, String positiveButtonText,
			View.OnClickListener positiveClick, String cancelButtonText, View.OnClickListener cancelClick,
			boolean alertIcon, DialogInterface.OnCancelListener onCancelListener) {
		ActivityHelper.of((Activity) this).showTwoButtonDialog(title, message, positiveButtonText, positiveClick,
				cancelButtonText, cancelClick, alertIcon, onCancelListener);
	}
}
