/*
 * Shows a modal dialog with a title, a message and one or two buttons, and reports clicks and
 * cancellation to the hosting context through DialogCallbacks. Static factories build an instance
 * and call twoButtonDialog to fill the fields. onCreateView then binds those fields to the layout
 * and hides any button whose label is null or empty. The host must implement DialogCallbacks,
 * since onAttach casts it and throws otherwise, and every report carries the caller's dialogId so
 * one host can tell its dialogs apart. onSaveInstanceState and onCreate carry the fields across
 * recreation, because a recreated fragment starts with none of them set.
 */
package com.jaldavik.mobile.android.handy2handy;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.strings.StringTable;

public class Handy2HandyDialogFragment extends DialogFragment {

    /**
     * Implemented by the hosting context; each method gets the shown Dialog and the id given at
     * creation, so a host with several dialogs can switch on dialogId.
     */
    public interface DialogCallbacks {

        void onPositiveButtonClicked(Dialog dialog, int dialogId);

        void onNegativeButtonClicked(Dialog dialog, int dialogId);

        void onDialogCancelled(Dialog dialog, int dialogId);

    }

    /**
     * Set in onAttach; the click listeners and onCancel call it without a null check.
     */
    private DialogCallbacks callbacks;

    private String title;
    private String message;
    private String buttonPositiveText;
    private String buttonNegativeText;
    /**
     * Echoed back in every callback; restored as -1 when the saved state lacks it.
     */
    private int dialogId;

    /**
     * Shared by both buttons, so only the first click of either reaches a callback, even if a
     * second tap lands before dismiss() takes effect.
     */
    private boolean buttonClicked;

    private static final String KEY_TITLE = "KEY_TITLE";
    private static final String KEY_MESSAGE = "KEY_MESSAGE";
    private static final String KEY_POSITIVE_TEXT = "KEY_POSITIVE_TEXT";
    private static final String KEY_NEGATIVE_TEXT = "KEY_NEGATIVE_TEXT";
    private static final String KEY_DIALOG_ID = "KEY_DIALOG_ID";
    private static final String KEY_CANCELABLE = "KEY_CANCELABLE";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated fragment has saved state; a fresh one keeps what its factory wrote. A
        // missing key falls back to an empty string, which onCreateView treats like null and so
        // hides that button.
        if (savedInstanceState != null) {
            title = savedInstanceState.containsKey(KEY_TITLE) ? savedInstanceState.getString(KEY_TITLE) : "";
            message = savedInstanceState.containsKey(KEY_MESSAGE) ? savedInstanceState.getString(KEY_MESSAGE) : "";
            buttonPositiveText = savedInstanceState.containsKey(KEY_POSITIVE_TEXT) ? savedInstanceState.getString(KEY_POSITIVE_TEXT) : "";
            buttonNegativeText = savedInstanceState.containsKey(KEY_NEGATIVE_TEXT) ? savedInstanceState.getString(KEY_NEGATIVE_TEXT) : "";
            dialogId = savedInstanceState.containsKey(KEY_DIALOG_ID) ? savedInstanceState.getInt(KEY_DIALOG_ID) : -1;
            // Without the key the dialog restores as not cancelable, so back presses and outside
            // touches then do nothing.
            setCancelable(savedInstanceState.containsKey(KEY_CANCELABLE) && savedInstanceState.getBoolean(KEY_CANCELABLE));
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        setCallbacks(activity);
    }

    private void setCallbacks(Context activity) {
        if (activity instanceof DialogCallbacks) {
            callbacks = (DialogCallbacks) activity;
        } else {
            // Thrown during attach, so a host lacking DialogCallbacks fails as soon as the dialog
            // is attached rather than on the first click.
            throw new RuntimeException(StringTable.getString(16243));
        }
    }

    /**
     * The error, info and attention factories differ only in the title resource; each gives a
     * single OK button on a cancelable dialog.
     */
    public static Handy2HandyDialogFragment createErrorDialog(Context context, String message, int dialogId) {
        return createOneButtonDialog(context.getString(R.string.h2h_dialog_title_error),
                message,
                context.getString(R.string.ok),
                true,
                dialogId);
    }

    public static Handy2HandyDialogFragment createInfoDialog(Context context, String message, int dialogId) {
        return createOneButtonDialog(context.getString(R.string.h2h_dialog_title_information),
                message,
                context.getString(R.string.ok),
                true,
                dialogId);
    }

    /**
     * Same result as createInfoDialog(Context, int, int): resolves the string resource and
     * delegates.
     */
    public static Handy2HandyDialogFragment infoDialog(Context context, int messageResId, int dialogId) {
        return createInfoDialog(context, context.getString(messageResId), dialogId);
    }

    public static Handy2HandyDialogFragment createInfoDialog(Context context, int messageResId, int dialogId) {
        return createInfoDialog(context, context.getString(messageResId), dialogId);
    }

    public static Handy2HandyDialogFragment createAttentionDialog(Context context, String message, int dialogId) {
        return createOneButtonDialog(context.getString(R.string.h2h_dialog_title_attention),
                message,
                context.getString(R.string.ok),
                true,
                dialogId);
    }

    public static Handy2HandyDialogFragment createAttentionDialog(Context context, int messageResId, int dialogId) {
        return createAttentionDialog(context, context.getString(messageResId), dialogId);
    }

    public static Handy2HandyDialogFragment createOneButtonDialog(
            String title,
            String message,
            String buttonText,
            boolean isCancelable,
            int dialogId) {
        Handy2HandyDialogFragment dialog = new Handy2HandyDialogFragment();
        // The null negative label makes onCreateView hide the right button, leaving only the left
        // one.
        dialog.twoButtonDialog(title, message, buttonText, null, isCancelable, dialogId);
        return dialog;
    }

    public static Handy2HandyDialogFragment createTwoButtonDialog(
            String title,
            String message,
            String positiveButton,
            String negativeButton,
            boolean isCancelable,
            int dialogId) {
        Handy2HandyDialogFragment dialog = new Handy2HandyDialogFragment();
        dialog.twoButtonDialog(title, message, positiveButton, negativeButton, isCancelable, dialogId);
        return dialog;
    }

    /**
     * Runs on a new instance before it is shown, which setStyle requires.
     */
    private void twoButtonDialog(
            String title,
            String message,
            String buttonPositiveText,
            String buttonNegativeText,
            boolean isCancelable,
            int dialogId) {
        this.title = title;
        this.message = message;
        this.buttonPositiveText = buttonPositiveText;
        this.buttonNegativeText = buttonNegativeText;
        this.dialogId = dialogId;
        setCancelable(isCancelable);
        // Drops the platform title bar, since the layout has its own title view.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.base_h2h_dialog, container, false);
        // Reset whenever the view is created, so a rebuilt view accepts a click again.
        buttonClicked = false;
        Button buttonLeft = (Button) v.findViewById(R.id.dialog_button_left);
        if (buttonPositiveText != null && buttonPositiveText.length() > 0) {
            buttonLeft.setText(buttonPositiveText);
            buttonLeft.setOnClickListener(view -> {
                if (!buttonClicked) {
                    buttonClicked = true;
                    // The callback runs before dismiss(), so the host receives the Dialog while it
                    // is still showing.
                    callbacks.onPositiveButtonClicked(getDialog(), dialogId);
                    dismiss();
                }
            });
        } else {
            buttonLeft.setVisibility(View.GONE);
        }
        Button buttonRight = (Button) v.findViewById(R.id.dialog_button_right);
        if (buttonNegativeText != null && buttonNegativeText.length() > 0) {
            buttonRight.setText(buttonNegativeText);
            buttonRight.setOnClickListener(view -> {
                if (!buttonClicked) {
                    buttonClicked = true;
                    callbacks.onNegativeButtonClicked(getDialog(), dialogId);
                    dismiss();
                }
            });
        } else {
            buttonRight.setVisibility(View.GONE);
        }
        TextView tvTitle = (TextView) v.findViewById(R.id.dialog_title);
        tvTitle.setText(title);
        TextView tvMessage = (TextView) v.findViewById(R.id.dialog_message);
        tvMessage.setText(message);
        // getDialog() is null when the fragment is not shown as a dialog, so the window settings
        // are then skipped.
        if (getDialog() != null) {
            if (isCancelable()) {
                getDialog().setCanceledOnTouchOutside(true);
            }
            // Consumes every back-key press, even on a non-cancelable dialog, where it then does
            // nothing; a cancelable dialog is cancelled, which reaches onCancel and
            // onDialogCancelled. Other keys return false and pass through, and a press the system
            // marked as cancelled is ignored.
            getDialog().setOnKeyListener((dialog, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && !event.isCanceled()) {
                    if (isCancelable()) {
                        dialog.cancel();
                    }
                    return true;
                }
                return false;
            });
        }
        return v;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Reports with getDialog() rather than the passed interface. The button listeners dismiss
        // instead of cancel, so a button click never lands here.
        callbacks.onDialogCancelled(getDialog(), dialogId);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The cancelable flag saved is the fragment's current state, not the factory argument.
        outState.putString(KEY_TITLE, title);
        outState.putString(KEY_MESSAGE, message);
        outState.putString(KEY_POSITIVE_TEXT, buttonPositiveText);
        outState.putString(KEY_NEGATIVE_TEXT, buttonNegativeText);
        outState.putBoolean(KEY_CANCELABLE, isCancelable());
        outState.putInt(KEY_DIALOG_ID, dialogId);
    }

}
