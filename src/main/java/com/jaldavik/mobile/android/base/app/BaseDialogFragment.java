/*
 * Builds simple alert dialogs with up to three buttons and reports button clicks and cancels back
 * to the hosting activity by dialog id. Static factories pack the id, the texts and a cancelable
 * flag into the argument bundle, and onCreate unpacks them. onResume attaches the activity as
 * button and cancel listener when it implements the callback interfaces. onCreateDialog then
 * builds a Material alert with one button per non-null text. Each button goes through a wrapper
 * that calls the activity with the dialog id and which-button value and then dismisses. show tags
 * the fragment with a prefix plus the id, so removeExisting can find and remove an earlier dialog
 * with the same id.
 */
package com.jaldavik.mobile.android.base.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jaldavik.mobile.android.base.R;
import com.jaldavik.mobile.android.base.lib.HinweisCode;
import com.jaldavik.mobile.android.commons.logging.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class BaseDialogFragment extends DialogFragment {

    public static final String TAG = LogUtils.getLogTag(BaseDialogFragment.class);
    /**
     * The which-button values passed to ButtonListener; they equal the platform constants, so
     * callers can compare against either.
     */
    public static final int POSITIV_DIALOG_BUTTON = DialogInterface.BUTTON_POSITIVE,
            NEGATIV_DIALOG_BUTTON = DialogInterface.BUTTON_NEGATIVE;
    protected static final String ARG_DIALOG_ID = "ARG_DIALOG_ID";
    protected static final String ARG_TITLE = "ARG_TITLE";
    protected static final String ARG_CONTENT = "ARG_CONTENT";
    protected static final String ARG_BUTTON_POSITIVE_TEXT = "ARG_BUTTON_POSITIVE_TEXT";
    protected static final String ARG_BUTTON_NEGATIVE_TEXT = "ARG_BUTTON_NEGATIVE_TEXT";
    protected static final String ARG_BUTTON_NEUTRAL_TEXT = "ARG_BUTTON_NEUTRAL_TEXT";
    protected static final String ARG_LENGTH_LOGIN = "ARG_LENGTH_LOGIN";
    protected static final String ARG_CANCELABLE = "ARG_CANCELABLE";
    protected static final String ARG_RETAIN_INSTANCE = "ARG_RETAIN_INSTANCE";
    @Deprecated
    public static final int DEFAULT_DIALOG_ID = 0;
    /**
     * The fragment tag is this prefix followed by the dialog id; for example, id 7 gives the tag
     * DIALOG_7.
     */
    private static final String DIALOG_TAG_PREFIX = "DIALOG_";
    /**
     * Filled once in the static block and only read afterwards; a code without an entry maps to
     * null.
     */
    private static final Map<HinweisCode, Integer> RESOURCE_ID_BY_HINWEIS_CODE = new HashMap<>();

    static {
        RESOURCE_ID_BY_HINWEIS_CODE.put(HinweisCode.UNBEKANNT, R.string.hinweis_fehler_unbekannt);
        RESOURCE_ID_BY_HINWEIS_CODE.put(HinweisCode.LOGIN_FALSCH, R.string.hinweis_database_error);
        RESOURCE_ID_BY_HINWEIS_CODE.put(HinweisCode.DATABASE_FULL, R.string.hinweis_database_full);
        RESOURCE_ID_BY_HINWEIS_CODE.put(HinweisCode.DATABASE_DISK_IO_ERROR, R.string.hinweis_database_io_error);
        RESOURCE_ID_BY_HINWEIS_CODE.put(HinweisCode.DATABASE_CORRUPT, R.string.hinweis_database_corrupt);
        RESOURCE_ID_BY_HINWEIS_CODE.put(HinweisCode.DATABASE_FILE_NOT_FOUND, R.string.hinweis_database_file_not_found);
        RESOURCE_ID_BY_HINWEIS_CODE.put(HinweisCode.DATABASE_FILE_MODIFIED, R.string.apk_fehler);
    }

    /**
     * Created through the overridable getClickListenerWrapper, so a subclass can supply its own
     * wrapper for the positive and negative buttons. The neutral button always uses the base
     * wrapper.
     */
    protected final BaseDialogFragment.OnClickListenerWrapper buttonPositiveListener = getClickListenerWrapper();
    private final BaseDialogFragment.OnClickListenerWrapper buttonNegativeListener = getClickListenerWrapper();
    private final BaseDialogFragment.OnClickListenerWrapper buttonNeutralListener = new OnClickListenerWrapper();
    /**
     * Read from the arguments in onCreate; it is -1 when the bundle lacks the key.
     */
    protected int dialogId;
    private String title;
    private String content;
    private String buttonPositiveText;
    private String buttonNegativeText;
    private String buttonNeutralText;
    private DialogCallbacks.CancelListener cancelListener;
    /**
     * True only when the arguments carry ARG_RETAIN_INSTANCE set to true; onDestroyView checks it.
     */
    private boolean retainInstance;

    /**
     * Creates a simple dialog to display info
     *
     * @param message
     *            Message to display.
     * @return New instance.
     */
    @Deprecated
    public static BaseDialogFragment createInfoDialog(String message) {
        // Uses DEFAULT_DIALOG_ID and a localized info title taken from the application context.
        return createInfoDialog(DEFAULT_DIALOG_ID, SFApplication.getContext().getString(R.string.dialog_title_info),
                message);
    }

    /**
     * Creates a simple dialog to display info.
     *
     * @param title A title
     * @param content	Content text.
     * @return New instance.
     */
    public static BaseDialogFragment createInfoDialog(String title, String content) {
        return createInfoDialog(DEFAULT_DIALOG_ID, title, content);
    }

    /**
     * Creates a simple dialog to display info with a set dialog id.
     *
     * @param dialogId
     *            Id that might be used to identify the dialog in button click
     *            events.
     * @param title
     *            Title text.
     * @param content
     *            Content text.
     * @return New instance.
     */
    public static BaseDialogFragment createInfoDialog(int dialogId, String title, String content) {
        // Builds the same single-button, non-cancelable dialog as the error factories; only the
        // title passed in differs.
        return createOneButtonDialog(dialogId, title, content);
    }

    /**
     * Creates a simple error dialog.
     *
     * @param message
     *            Message to display.
     * @return New instance.
     */
    public static BaseDialogFragment createErrorDialog(String message) {
        return createErrorDialog(DEFAULT_DIALOG_ID, message);
    }

    /**
     * Creates a simple error dialog with the given dialog id.
     *
     * @param dialogId
     *            Id that might be used to identify the dialog in button click
     *            events.
     * @param message
     *            Message to display.
     * @return New instance.
     */
    public static BaseDialogFragment createErrorDialog(int dialogId, String message) {
        return createOneButtonDialog(dialogId, SFApplication.getContext().getString(R.string.dialog_title_error),
                message);
    }

    /**
     * Creates a simple error dialog.
     *
     * @param title
     *            Title
     * @param content
     *            Content
     * @return New instance.
     */
    public static BaseDialogFragment createErrorDialog(final String title, final String content) {
        return createErrorDialog(DEFAULT_DIALOG_ID, title, content);
    }

    /**
     * Creates a simple error dialog with the given dialog id.
     *
     * @param dialogId
     *            Id that might be used to identify the dialog in button click
     *            events.
     * @param title
     *            Title.
     * @param content
     *            Content.
     * @return New instance.
     */
    public static BaseDialogFragment createErrorDialog(int dialogId, final String title, final String content) {
        return createOneButtonDialog(dialogId, title, content);
    }

    public static BaseDialogFragment createYesNoDialog(int dialogId, String title, String content) {
        return createTwoButtonDialog(dialogId, title, content, SFApplication.getContext().getString(R.string.yes),
                SFApplication.getContext().getString(R.string.no));
    }

    /**
     * Creates a simple error dialog with an Hinweis as message.
     *
     * @param code
     *            Hinweis code.
     * @return New instance.
     */
    public static BaseDialogFragment createErrorDialog(HinweisCode code) {
        return createErrorDialog(DEFAULT_DIALOG_ID, code);
    }

    public static Integer getStringResource(final HinweisCode code) {
        // Returns null for a code without a mapping, unlike getMessage.
        return RESOURCE_ID_BY_HINWEIS_CODE.get(code);
    }

    /**
     * Creates a simple error dialog with an Hinweis as message.
     *
     * @param dialogId
     *            Id that might be used to identify the dialog in button click
     *            events.
     * @param code
     *            Hinweis code.
     * @return New instance.
     */
    public static BaseDialogFragment createErrorDialog(int dialogId, HinweisCode code) {
        String msg = getMessage(code);

        return createOneButtonDialog(dialogId, SFApplication.getContext().getString(R.string.dialog_title_error), msg);
    }

    public static String getMessage(HinweisCode hinweisCode) {
        // A null code is treated as UNBEKANNT. A code with no resource yields an empty string
        // rather than null, so the dialog shows the error title over an empty body.
        if (hinweisCode == null) {
            hinweisCode = HinweisCode.UNBEKANNT;
        }
        Integer resId = RESOURCE_ID_BY_HINWEIS_CODE.get(hinweisCode);

        return (resId != null) ? SFApplication.getContext().getString(resId) : "";
    }

    private static BaseDialogFragment createOneButtonDialog(int dialogId, String title, String content) {
        // A single OK button. Every factory here passes false for cancelable, so Back and outside
        // taps do not close these dialogs.
        return createInstance(dialogId, title, content, SFApplication.getInstance().getString(R.string.ok), null, null,
                false);
    }

    public static BaseDialogFragment createTwoButtonDialog(int dialogId, String title, String content,
                                                           String buttonPositiveText, String buttonNegativeText) {
        return createInstance(dialogId, title, content, buttonPositiveText, buttonNegativeText, null, false);
    }

    public static BaseDialogFragment createThreeButtonDialog(int dialogId, String title, String content,
                                                             String buttonPositiveText, String buttonNegativeText, String buttonNeutralText) {
        return createInstance(dialogId, title, content, buttonPositiveText, buttonNegativeText, buttonNeutralText,
                false);
    }

    public static BaseDialogFragment createOneButtonDialog(int dialogId, String title, String content, String positiv) {
        return createInstance(dialogId, title, content, positiv, null, null, false);
    }

    private static BaseDialogFragment createInstance(int dialogId, String title, String content,
                                                     String buttonPositiveText, String buttonNegativeText, String buttonNeutralText, boolean isCancelable) {
        BaseDialogFragment dialogFragment = new BaseDialogFragment();
        // The style must be set before the dialog is created, so it is applied here before the
        // fragment can be shown.
        dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.NbfDialogTheme);
        dialogFragment.setArguments(getArgs(dialogId, title, content, buttonPositiveText, buttonNegativeText,
                buttonNeutralText, isCancelable));
        return dialogFragment;
    }

    protected static Bundle getArgs(int dialogId, String title, String content, String buttonPositiveText,
                                    String buttonNegativeText, String buttonNeutralText, boolean isCancelable) {
        // lengthLogin defaults to 0 for callers that do not pass it.
        return getArgs(dialogId, title, content, buttonPositiveText, buttonNegativeText, buttonNeutralText,
                isCancelable, 0);
    }

    protected static Bundle getArgs(int dialogId, String title, String content, String buttonPositiveText,
                                    String buttonNegativeText, String buttonNeutralText, boolean isCancelable, int lengthLogin) {
        // Null texts are left out of the bundle instead of stored as null, so onCreate's defaults
        // apply: an empty title, and no button wherever a button text is missing.
        Bundle args = new Bundle();
        args.putInt(ARG_DIALOG_ID, dialogId);
        if (title != null) {
            args.putString(ARG_TITLE, title);
        }
        if (content != null) {
            args.putString(ARG_CONTENT, content);
        }
        if (buttonPositiveText != null) {
            args.putString(ARG_BUTTON_POSITIVE_TEXT, buttonPositiveText);
        }
        if (buttonNegativeText != null) {
            args.putString(ARG_BUTTON_NEGATIVE_TEXT, buttonNegativeText);
        }
        if (buttonNeutralText != null) {
            args.putString(ARG_BUTTON_NEUTRAL_TEXT, buttonNeutralText);
        }
        args.putBoolean(ARG_CANCELABLE, isCancelable);
        args.putInt(ARG_LENGTH_LOGIN, lengthLogin);
        return args;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Defaults: id -1, an empty title, null content and button texts, and not cancelable.
            dialogId = args.getInt(ARG_DIALOG_ID, -1);
            title = args.getString(ARG_TITLE, "");
            content = args.getString(ARG_CONTENT, null);
            buttonPositiveText = args.getString(ARG_BUTTON_POSITIVE_TEXT, null);
            buttonNegativeText = args.getString(ARG_BUTTON_NEGATIVE_TEXT, null);
            buttonNeutralText = args.getString(ARG_BUTTON_NEUTRAL_TEXT, null);
            boolean isCancelable = args.getBoolean(ARG_CANCELABLE, false);
            retainInstance = args.getBoolean(ARG_RETAIN_INSTANCE, false);
            // setRetainInstance is only ever called to turn retention on, never to turn it off.
            if (retainInstance) {
                setRetainInstance(retainInstance);
            }
            setCancelable(isCancelable);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the positive listener so a click after detach does not reach the old activity;
        // onResume sets it again.
        buttonPositiveListener.removeListener();
    }

    @Override
    public void onDestroyView() {
        if (retainInstance && getDialog() != null) {
            // With a retained instance, the dismiss message is cleared before the view goes away,
            // so dismissing the dialog then sends no message.
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity act = requireActivity();
        // Listeners are attached on every resume, and only for buttons that have text. A host that
        // does not implement ButtonListener gets no click callbacks, though the buttons still
        // dismiss.
        if (act instanceof DialogCallbacks.ButtonListener) {
            if (buttonPositiveText != null) {
                buttonPositiveListener.setOnClickListener((DialogCallbacks.ButtonListener) act);
            }
            if (buttonNegativeText != null) {
                buttonNegativeListener.setOnClickListener((DialogCallbacks.ButtonListener) act);
            }
            if (buttonNeutralText != null) {
                buttonNeutralListener.setOnClickListener((DialogCallbacks.ButtonListener) act);
            }
        }
        if (act instanceof DialogCallbacks.CancelListener) {
            // Once assigned, it is never cleared here, so a later host that does not implement
            // CancelListener leaves the earlier one in place.
            cancelListener = (DialogCallbacks.CancelListener) act;
        }
    }

    protected AlertDialog.Builder buildDialog() {
        // Protected so subclasses can extend the builder. Each button appears only when its text
        // is non-null; for example, a yes/no dialog gets positive and negative buttons but no
        // neutral one.
        AlertDialog.Builder builder = new MaterialAlertDialogBuilder(requireContext()).setTitle(title).setMessage(content);
        if (buttonPositiveText != null) {
            builder.setPositiveButton(buttonPositiveText, buttonPositiveListener);
        }
        if (buttonNegativeText != null) {
            builder.setNegativeButton(buttonNegativeText, buttonNegativeListener);
        }
        if (buttonNeutralText != null) {
            builder.setNeutralButton(buttonNeutralText, buttonNeutralListener);
        }
        return builder;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return buildDialog().create();
    }

    /**
     * Checks whether a dialog with the defined id is already displayed (or
     * waiting for display)
     *
     * @param fm
     *            Fragment manager.
     * @param idDialog
     *            Dialog id.
     * @return whether a dialog with the following id is already displayed (or
     *         waiting for display)
     */
    public static boolean exists(FragmentManager fm, int idDialog) {
        String tag = app.strings.O.a(2598) + idDialog;
        Fragment fragment = fm.findFragmentByTag(tag);
        // True for any fragment found under the tag, whatever its type.
        return fragment != null;
    }

    /**
     * Removes any other displayed dialog with the same id.
     *
     * @param fragmentManager
     *            Fragment manager.
     * @param idDialog
     *            Dialog id.
     */
    public static void removeExisting(final FragmentManager fragmentManager, int idDialog) {
        // A null or destroyed manager cannot run transactions, so nothing is removed.
        if (fragmentManager == null || fragmentManager.isDestroyed()) {
            return;
        }

        String tag = DIALOG_TAG_PREFIX + idDialog;
        Fragment dialog = fragmentManager.findFragmentByTag(tag);

        if (dialog != null) {
            try {
                // executePendingTransactions runs the removal at once, so a show straight
                // afterwards does not find the old dialog. If commit throws because state is
                // already saved, the removal is retried with commitAllowingStateLoss.
                fragmentManager.beginTransaction().remove(dialog).commit();
                fragmentManager.executePendingTransactions();
            } catch (IllegalStateException e) {
                fragmentManager.beginTransaction().remove(dialog).commitAllowingStateLoss();
            }
        }
    }

    public void show(final FragmentManager fm) {
        // By default, the dialog is skipped while the app is in the background.
        show(fm, true);
    }

    /**
     * Shows the dialog.
     *
     * @param fm
     *            Fragment Manager
     * @param checkInBackground
     *            checks if app is running in the background. If so alert is
     *            discarded
     */
    public void show(final FragmentManager fm, boolean checkInBackground) {
        // Returns without showing when the manager is null or destroyed, or when checkInBackground
        // is set and Foreground reports the app is not in front.
        if (fm == null || fm.isDestroyed() || (checkInBackground && !Foreground.getInstance().isForeground())) {
            return;
        }
        try {
            // The tag is built from the arguments, so getArguments must be non-null, as it is for
            // factory-made instances. An IllegalStateException from show is caught, and the dialog
            // is then simply not shown.
            show(fm, DIALOG_TAG_PREFIX + getArguments().getInt(ARG_DIALOG_ID, -1));
        } catch (IllegalStateException e) {
        }
    }

    protected OnClickListenerWrapper getClickListenerWrapper() {
        return new OnClickListenerWrapper();
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // The host receives the dialog id of the cancelled dialog, but only after a CancelListener
        // host has been attached in onResume.
        super.onCancel(dialogInterface);
        if (cancelListener != null) {
            cancelListener.onCancelDialog(dialogId);
        }
    }

    /**
     * Callbacks to the listening components.
     */
    public interface DialogCallbacks {
        interface ButtonListener {
            /**
             * which is one of the DialogInterface button constants, such as POSITIV_DIALOG_BUTTON.
             */
            void onDialogButtonClick(int dialogId, int which);
        }

        interface CancelListener {
            void onCancelDialog(int dialogId);
        }
    }

    /**
     * Declared as an inner, non-static class, so onClick reads the enclosing fragment's current
     * dialogId.
     */
    public class OnClickListenerWrapper implements DialogInterface.OnClickListener {
        private DialogCallbacks.ButtonListener onClickListener;

        protected OnClickListenerWrapper() {
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            // Calls the host before dismissing; with no listener set, the click still dismisses
            // the dialog.
            if (onClickListener != null) {
                onClickListener.onDialogButtonClick(dialogId, which);
            }
            dialogInterface.dismiss();
        }

        public void setOnClickListener(DialogCallbacks.ButtonListener onClickListener) {
            this.onClickListener = onClickListener;
        }


        public void removeListener() {
            this.onClickListener = null;
        }
    }

}
