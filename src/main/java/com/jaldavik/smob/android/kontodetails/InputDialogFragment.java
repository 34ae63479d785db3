/*
 * Shows a small dialog with a title, a prefilled edit field and up to two buttons, all configured
 * through static fields rather than arguments. getInputDialogFragment copies its arguments into
 * that static state, creates a new instance and keeps it in mDialog. Later, onCreateView reads the
 * same state to fill the layout and wire the buttons. Because the settings are static, only one
 * dialog configuration exists at a time, and another factory call before the view is built
 * overwrites it. The button handlers dismiss the instance held in mDialog and then set it to null.
 */
package com.jaldavik.smob.android.kontodetails;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.jaldavik.smob.android.R;

public class InputDialogFragment extends DialogFragment {
	/**
	 * Instance last created by getInputDialogFragment. Click handlers dismiss it and reset it to
	 * null, so a further click after dismissal finds null and does nothing.
	 */
	private static InputDialogFragment mDialog = null;

	private static String mTitle = "";
	private static String mEditText = "";
	private static String mBtnPositiveText = "";
	private static View.OnClickListener mBtnPositiveClickListener;
	private static String mBtnNegativeText = "";
	private static View.OnClickListener mBtnNegativeClickListener;
	private static boolean mCancelable;
	private static DialogInterface.OnCancelListener mOnCancelListener;
	private final Handler mOnCloseDialogHandler = null;

	public static InputDialogFragment createDialog() {
		return new InputDialogFragment();
	}

	/**
	 * Wraps a caller's listener so that the dialog is dismissed first. The wrapped listener runs
	 * only while mDialog is non-null and visible. Clearing mDialog afterwards means repeated taps
	 * reach the listener at most once per shown dialog.
	 */
	protected class CustomOnClickListener implements View.OnClickListener {
		private View.OnClickListener onClickListener;

		public CustomOnClickListener(View.OnClickListener onClickListener) {
			this.onClickListener = onClickListener;
		}

		@Override
		public void onClick(View v) {
			if (mDialog != null && mDialog.isVisible()) {
				mDialog.dismiss();
				if (onClickListener != null) {
					onClickListener.onClick(v);
				}

				mDialog = null;
			}

		}
	}

	/**
	 * Must be called before the returned fragment is shown, since onCreateView reads what it
	 * stores. The fragment is always made non-cancelable here. The cancelable argument only
	 * decides in onCreateView whether a default cancel listener is created.
	 */
	public static InputDialogFragment getInputDialogFragment(
			 String title,  String editText,  String positiveText,
			 View.OnClickListener positiveListener,
			 String negativeText,  View.OnClickListener negativeListener,
			 boolean cancelable,  DialogInterface.OnCancelListener cancelListener

	) {

		mTitle = title;
		mEditText = editText;
		mBtnPositiveText = positiveText;
		mBtnPositiveClickListener = positiveListener;
		mBtnNegativeText = negativeText;
		mBtnNegativeClickListener = negativeListener;
		mCancelable = cancelable;
		mOnCancelListener = cancelListener;
		
		mDialog = createDialog();
		mDialog.setCancelable(false);
		return mDialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.kontodetails_input_dialog, container, false);

		Button left = layout.findViewById(R.id.dialog_button_left);
		// A button whose text is null or empty is hidden with GONE, so empty text removes that
		// button from the layout.
		if (mBtnPositiveText != null && mBtnPositiveText.length() > 0) {
			left.setText(mBtnPositiveText);

			if (mBtnPositiveClickListener != null) {
				left.setOnClickListener(new CustomOnClickListener(mBtnPositiveClickListener));
			} else {
				left.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mDialog != null) {
							mDialog.dismiss();
							mDialog = null;
						}
					}
				});
			}
		} else {
			left.setVisibility(View.GONE);
		}

		// The right button's id comes from the base module's R class, while the layout and the
		// other ids come from this module's R.
		Button right = layout.findViewById(com.jaldavik.mobile.android.base.R.id.dialog_button_right);
		if (mBtnNegativeText != null && mBtnNegativeText.length() > 0) {
			right.setText(mBtnNegativeText);

			if (mBtnNegativeClickListener != null) {
				right.setOnClickListener(new CustomOnClickListener(mBtnNegativeClickListener));
			} else {
				right.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mDialog != null) {
							mDialog.dismiss();
							mDialog = null;
						}
					}
				});
			}
		} else {
			right.setVisibility(View.GONE);
		}

		// A default listener that dismisses the dialog and clears mDialog is stored only when
		// cancelable was requested and no listener was passed.
		if (mCancelable && mOnCancelListener == null) {

			mOnCancelListener = new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialogInterface) {
					if (mDialog != null) {
						mDialog.dismiss();
						mDialog = null;
					}
				}
			};
		}

		TextView title = layout.findViewById(R.id.dialog_title);
		title.setText(mTitle);

		EditText content = layout.findViewById(R.id.dialog_edit_text);
		content.setText(mEditText);

		return layout;
	}

	@Override
	public void onDismiss(DialogInterface di) {
		// Obtains a pooled Message and sends it only when a close handler is set.
		Message msg = Message.obtain();
		if (mOnCloseDialogHandler != null) {
			mOnCloseDialogHandler.sendMessage(msg);
		}
	}

}
