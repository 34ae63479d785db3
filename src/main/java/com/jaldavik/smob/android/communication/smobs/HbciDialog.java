package com.jaldavik.smob.android.communication.smobs;

import android.content.DialogInterface;

import com.jaldavik.mobile.android.base.app.BaseDialogFragment;

/**
 * The callback is static and shared by every instance. Each create call that passes a callback
 * replaces the previous one. The overload without a callback leaves a callback not yet clicked in
 * place. The first button click releases it.
 */
public class HbciDialog extends BaseDialogFragment {
	public static final int DIALOG_ID_HBCI_ERROR = 99999;
	public static final int DIALOG_ID_HBCI_WARNING = 99998;

	private static Callback callback;

	public static HbciDialog createOneButtonDialog(int dialogId, String title,
			String content, String posButtonText, Callback callback) {
		HbciDialog.callback = callback;

		return createOneButtonDialog(dialogId, title, content, posButtonText);
	}

	public static HbciDialog createOneButtonDialog(int dialogId, String title,
			String content, String posButtonText) {
		// Dialogs built here are never cancelable and have no neutral button.
		return createInstance(dialogId, title, content, posButtonText, null, null, false);
	}

	public static HbciDialog createTwoButtonDialog(int dialogId, String title,
			String content, String posButtonText, String negButtonText, Callback callback) {
		HbciDialog.callback = callback;

		return createInstance(dialogId, title, content, posButtonText, negButtonText, null, false);
	}

	private static HbciDialog createInstance(int dialogId, String title, String content,
			String posButtonText, String negButtonText, String neutrButtonText, boolean cancelable) {
		HbciDialog dialog = new HbciDialog();

		dialog.setArguments(getArgs(dialogId, title, content, posButtonText, negButtonText,
				neutrButtonText, cancelable));
		
		return dialog;
	}

	@Override
	protected OnClickListenerWrapper getClickListenerWrapper() {
		return new OnClickListenerWrapper();
	}


	protected class OnClickListenerWrapper extends BaseDialogFragment.OnClickListenerWrapper {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Base click handling runs first, then the shared callback receives the button id. It is
			// released before it runs, so a dialog it creates keeps its own callback.
			super.onClick(dialog, which);

			Callback clicked = callback;
			callback = null;
			if (clicked != null) {
				clicked.onClicked(which);
			}
		}
	}

	public interface Callback {
		void onClicked(int which);
	}

}
