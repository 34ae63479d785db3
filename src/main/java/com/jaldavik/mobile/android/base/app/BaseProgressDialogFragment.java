package com.jaldavik.mobile.android.base.app;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.jaldavik.mobile.android.base.R;

/**
 * Defaultimplementation eines generischen {@link ProgressDialog}.
 * <p>
 * Dieser {@link DialogFragment} muss via default Konstruktor und {@link DialogFragment#setArguments(Bundle)} erzeugt werden.
 * <p>
 * Ausgabe-Logik:
 * <ul>
 *     <li><b>Activity löst Dialog aus</b>
 *     Wenn aus der Activity der Dialog aufgerufen wird ({@link #showOrUpdateProgressDialog(FragmentManager, int, String, String)}),
 *     wird geprueft, ob der Dialog bereits angezeigt wird. Wenn ja, wird der Text des Dialogs ({@link #updateProgress(FragmentManager, int, String, String)})
 *     dynamisch angepasst, sonst wird ein neuer Dialog erzeugt.</li>
 *     <li><b>Activity löscht Dialog</b>
 *     Via {@link #removeExisting(FragmentManager, int)} wird der Dialog entfernt.</li>
 *     <li><b>User schließt Dialog</b>
 *     Wenn der User den Dialog abbricht, so wird dies via Callback
 *     ({@link DialogCallbacks.CancelListener#onCancelProgressDialog(int)}) an die Activity weitergereicht.
 *     Die Activity definiert dort das Verhalten.</li>
 * </ul>
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class BaseProgressDialogFragment extends DialogFragment {

	public interface DialogCallbacks {

		/**
		 * Wird aufgerufen, wenn der Dialog abgebrochen wird
		 *
		 * @param dialogId Id des Dialogs als Identifikator
		 */
		interface CancelListener {
			void onCancelProgressDialog(int dialogId);
		}

	}

	// Dialogs are found again only by this prefix plus the dialog id, e.g. "PROGRESS_DIALOG_0" for
	// DEFAULT_DIALOG_ID. Two dialogs with the same id share one tag, so exists, update and remove
	// cannot tell them apart.
	private static final String DIALOG_TAG_PREFIX = "PROGRESS_DIALOG_";

	public static final int DEFAULT_DIALOG_ID = 0;

	protected static final String ARG_DIALOG_ID = "ARG_DIALOG_ID";
	protected static final String ARG_TITLE = "ARG_TITLE";
	protected static final String ARG_CONTENT = "ARG_CONTENT";
	protected static final String ARG_CANCELABLE = "ARG_CANCELABLE";
	protected static final String ARG_INDETERMINATE = "ARG_INDETERMINATE";
	protected static final String ARG_RETAIN_INSTANCE = "ARG_RETAIN_INSTANCE";

	protected int dialogId;

	private String mTitle;
	private String mContent;
	private boolean mIndeterminate;
	private int mProgress;

	private boolean retainInstance;

	private DialogCallbacks.CancelListener cancelListener;

	/**
	 * Liefert einen {@link BaseProgressDialogFragment} zurueck
	 *
	 * @param dialogId Id des Dialogs
	 * @param title Überschrift des Dialogs
	 * @param content Nachricht des Dialogs
	 * @param cancelable <code>true</code>, wenn der Dialog ausgeblendet werden darf
	 * @param indeterminate <code>true</code>, wenn der Dialog nur eine "sich verändernde Animation besitzt"
	 *                      <code>false</code>, wenn ein Balken vorhanden ist
	 * @return den Dialog
	 */
	private static BaseProgressDialogFragment createProgressDialog(int dialogId, String title, String content, boolean cancelable, boolean indeterminate) {
		BaseProgressDialogFragment dialog = new BaseProgressDialogFragment();
		dialog.setArguments(getArgs(dialogId, title, content, cancelable, indeterminate));
		return dialog;
	}

	// A null title or content is left out of the bundle, so onCreate falls back to its defaults:
	// an empty title and a null message.
	protected static Bundle getArgs(int dialogId, String title, String content, boolean cancelable, boolean indeterminate) {
		Bundle bundle = new Bundle();
		bundle.putInt(ARG_DIALOG_ID, dialogId);
		if (title != null) {
			bundle.putString(ARG_TITLE, title);
		}
		if (content != null) {
			bundle.putString(ARG_CONTENT, content);
		}
		bundle.putBoolean(ARG_CANCELABLE, cancelable);
		bundle.putBoolean(ARG_INDETERMINATE, indeterminate);
		return bundle;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		// -1 marks a missing id. show() uses the same default, so the tag and the id reported to
		// the cancel callback stay consistent.
		dialogId = args.getInt(ARG_DIALOG_ID, -1);
		mTitle = args.getString(ARG_TITLE, "");
		mContent = args.getString(ARG_CONTENT, null);
		mIndeterminate = args.getBoolean(ARG_INDETERMINATE, true);

		// Saved content overrides the argument, so text set through updateProgress survives
		// recreation. It is only saved when non-empty, so after an update to "" the original
		// argument text comes back.
		if (savedInstanceState != null && savedInstanceState.containsKey(ARG_CONTENT)) {
			mContent = savedInstanceState.getString(ARG_CONTENT);
		}
		if (savedInstanceState != null && savedInstanceState.containsKey(ARG_TITLE)) {
			mTitle = savedInstanceState.getString(ARG_TITLE);
		}
		setCancelable(args.getBoolean(ARG_CANCELABLE, false));

		retainInstance = args.getBoolean(ARG_RETAIN_INSTANCE, false);
		// Retaining keeps this instance, and with it the onCancelListener field that cannot be
		// stored in the bundle, across configuration changes.
		if (retainInstance) {
			setRetainInstance(retainInstance);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (!TextUtils.isEmpty(mContent)) {
			outState.putString(ARG_CONTENT, mContent);
		}
		outState.putString(ARG_TITLE, mTitle);
	}

	@Override
	public void onDestroyView() {
		// A retained dialog would otherwise send its dismiss message when the view is torn down on
		// rotation, and that would remove the fragment along with it.
		if (retainInstance && getDialog() != null) {
			getDialog().setDismissMessage(null);
		}
		super.onDestroyView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		FragmentActivity activity = getActivity();
		// Cancel is reported only if the activity implements CancelListener; otherwise cancelling
		// just closes the dialog.
		if (activity instanceof DialogCallbacks.CancelListener) {
			cancelListener = (DialogCallbacks.CancelListener) activity;
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		ProgressDialog pd = new ProgressDialog(getActivity(), R.style.NbfProgressDialog);
		pd.setTitle(mTitle);
		pd.setMessage(mContent);
		pd.setIndeterminate(mIndeterminate);

		// Indeterminate shows a spinner, otherwise a horizontal bar.
		pd.setProgressStyle(mIndeterminate ? ProgressDialog.STYLE_SPINNER : ProgressDialog.STYLE_HORIZONTAL);

		// The bar starts at a value stored by updateProgress before the dialog existed. A max of
		// 100 makes the value a percentage, e.g. 42 shows 42/100.
		if (!mIndeterminate) {
			pd.setProgress(mProgress);
			pd.setMax(100);
		}

		// Default settings
		pd.setCancelable(true);
		// The fragment's own cancelable flag from onCreate is applied to the dialog after
		// creation, so it decides back-button cancelling. Touching outside never cancels.
		pd.setCanceledOnTouchOutside(false);

		return pd;
	}

	/**
	 * Erzeugt einen indeterminate Dialog innerhalb des Default Dialog Styles ohne Überschrift
	 *
	 * @param content die Nachricht
	 */
	public static BaseProgressDialogFragment createIndeterminateProgressDialog(String content) {
		return createIndeterminateProgressDialog(null , content, false);
	}

	/**
	 * Erzeugt einen indeterminate Dialog innerhalb des Default Dialog Styles
	 *
	 * @param title   die Überschrift
	 * @param content die Nachricht
	 */
	public static BaseProgressDialogFragment createIndeterminateProgressDialog(String title, String content) {
		return createIndeterminateProgressDialog(title, content, false);
	}

	/**
	 * Erzeugt einen indeterminate Dialog innerhalb des Default Dialog Styles
	 *
	 * @param dialogId die dialogId zur Identifikation aus der aufrufenden Activity
	 * @param title   die Überschrift
	 * @param content die Nachricht
	 */
	public static BaseProgressDialogFragment createIndeterminateProgressDialog(int dialogId, String title, String content) {
		return BaseProgressDialogFragment.createProgressDialog(dialogId, title, content, false, true);
	}

	/**
	 * Erzeugt einen indeterminate Dialog innerhalb des Default Dialog Styles
	 *
	 * @param title      die Überschrift
	 * @param content    die Nachricht
	 * @param cancelable die Cancelability des Dialogs
	 */
	public static BaseProgressDialogFragment createIndeterminateProgressDialog(String title, String content, boolean cancelable) {
		return BaseProgressDialogFragment.createProgressDialog(DEFAULT_DIALOG_ID, title, content, cancelable, true);
	}

	/**
	 * Erzeugt einen Dialog mit Fortschrittsbalken innerhalb des Default Dialog Styles ohne Content Text
	 *
	 * @param title    die Überschrift
	 */
	public static BaseProgressDialogFragment createProgressDialog(String title) {
		return BaseProgressDialogFragment.createProgressDialog(DEFAULT_DIALOG_ID, title, null, false, false);
	}

	/**
	 * Erzeugt einen indeterminate Dialog innerhalb des Default Dialog Styles
	 *
	 * Nur für seltene Fälle, wenn ein OnCancelListener verhängt werden muss.
	 *
	 * @param title   die Überschrift
	 * @param content die Nachricht
	 * @param cancelListener der zu verhängende Listener
	 */
	@Deprecated
	public static BaseProgressDialogFragment createIndeterminateProgressDialogWithRetainedListener(String title, String content, DialogInterface.OnCancelListener cancelListener) {
		BaseProgressDialogFragment dialog = BaseProgressDialogFragment.createProgressDialog(DEFAULT_DIALOG_ID, title, content, true, true);
		if (cancelListener != null) {
			// The listener cannot go into the arguments. It lives only in this instance, and the
			// retain flag keeps that instance across recreation.
			dialog.getArguments().putBoolean(app.strings.O.a(2011), true);
			dialog.onCancelListener = cancelListener;
		}
		return dialog;
	}

	/**
	 * @see BaseProgressDialogFragment#createIndeterminateProgressDialogWithRetainedListener(String, String, DialogInterface.OnCancelListener)
	 */
	@Deprecated
	private DialogInterface.OnCancelListener onCancelListener;

	/**
	 * Updated den {@link ProgressDialog} mit der entsprechenden dialogId mit einem neuen Prozentwert
	 *
	 * @param fm Fragment Manager der aufrufenden Activity
	 * @param percentage Prozentwert, z.B. 0 .. 100
	 */
	public static void updateProgress(FragmentManager fm, int percentage) {
		updateProgress(fm, DEFAULT_DIALOG_ID, percentage);
	}

	/**
	 * Updated den {@link ProgressDialog} mit der entsprechenden dialogId mit neuen Texten der Ueberschrift und der content Message
	 *
	 * @param fm Fragment Manager der aufrufenden Activity
	 * @param title neuer Text der Ueberschrift
	 * @param content neuer Content der Message
	 */
	public static void updateProgress(FragmentManager fm, String title, String content) {
		updateProgress(fm, DEFAULT_DIALOG_ID, title, content);
	}

	/**
	 * Updated den {@link ProgressDialog} mit der entsprechenden dialogId mit einem neuen Prozentwert
	 *
	 * @param fm Fragment Manager der aufrufenden Activity
	 * @param dialogId Identifier
	 * @param progress Fortschritt in Prozent
	 */
	private static void updateProgress(FragmentManager fm, int dialogId, int progress) {
		// Nur mit einem nicht zerstoerten FragmentManager und im Vordergrund aktualisieren
		if (fm == null || fm.isDestroyed() || !Foreground.getInstance().isForeground()) {
			return;
		}
		// The cast assumes that only this class uses tags with this prefix; any other fragment
		// under such a tag fails here.
		Fragment fragment = fm.findFragmentByTag(DIALOG_TAG_PREFIX + dialogId);
		if (fragment != null) {
			BaseProgressDialogFragment progressFragment = (BaseProgressDialogFragment) fragment;
			progressFragment.updateProgress(progress);
		}
	}

	/**
	 * Updated den {@link ProgressDialog} mit der entsprechenden dialogId mit neuen Texten der Ueberschrift und der content Message
	 *
	 * @param fm Fragment Manager der aufrufenden Activity
	 * @param dialogId Identifier
	 * @param title neuer Text der Ueberschrift
	 * @param content neuer Content der Message
	 */
	private static void updateProgress(FragmentManager fm, int dialogId, String title, String content) {
		if (fm == null || fm.isDestroyed() || !Foreground.getInstance().isForeground()) {
			return;
		}
		Fragment fragment = fm.findFragmentByTag(DIALOG_TAG_PREFIX + dialogId);
		if (fragment != null) {
			BaseProgressDialogFragment progressFragment = (BaseProgressDialogFragment) fragment;
			progressFragment.updateProgress(title, content);
		}
	}

	/**
	 * Updated die im Dialog angezeigte Percentage ({@link ProgressDialog#setProgress(int)}).
	 * Ohne Dialog wird der Wert fuer die spaetere Erzeugung gemerkt.
	 *
	 * @param progress Prozentzahl
	 */
	private void updateProgress(int progress) {
		Dialog dialog = getDialog();
		// A shown dialog is updated directly. Only before creation is the value kept for
		// onCreateDialog.
		if (dialog != null) {
			ProgressDialog progressDialog = (ProgressDialog) dialog;
			progressDialog.setProgress(progress);
		}
		else {
			mProgress = progress;
		}
	}

	/**
	 * Updated die im Dialog angezeigten Texte für Ueberschrift und Content-Message
	 *
	 * @param title neuer Text der Ueberschrift
	 * @param content neuer Content der Message
	 */
	private void updateProgress(String title, String content) {
		Dialog dialog = getDialog();
		if (dialog != null) {
			// A null title or content means keep the current text.
			if (title != null) {
				dialog.setTitle(title);
			}
			if (content != null) {
				((ProgressDialog) dialog).setMessage(content);
			}
		}
		// The fields are updated even without a dialog, so a dialog created later shows the latest
		// texts.
		if (title != null) {
			mTitle = title;
		}
		if (content != null) {
			mContent = content;
		}
	}

	/**
	 * Prüft, ob ein Dialog mit der dialogId bereits im FragmentManager existiert.
	 *
	 * @param fragmentManager Fragment Manager der aufrufenden Activity
	 * @param dialogId ID zur Unterscheidung des Dialogs
	 *
	 * @return <code>true</code>, wenn der Dialog existiert
	 */
	public static boolean exists(FragmentManager fragmentManager, int dialogId) {
		// Requires a non-null manager, unlike the other static helpers.
		Fragment fragment = fragmentManager.findFragmentByTag(DIALOG_TAG_PREFIX + dialogId);
		return fragment != null;
	}

	/**
	 * Entfernt den bereits visible Dialog vom FragmentManager
	 *
	 * @param fm Fragment Manager der aufrufenden Activity
	 */
	public static void removeExisting(FragmentManager fm) {
		removeExisting(fm, DEFAULT_DIALOG_ID);
	}

	/**
	 * Entfernt den bereits visible Dialog vom FragmentManager
	 *
	 * @param fm Fragment Manager der aufrufenden Activity
	 * @param dialogId ID zur Unterscheidung des Dialogs(z.B. um verschiedene Dialoge auf einer Activity zu nutzen)
	 */
	public static void removeExisting(FragmentManager fm, int dialogId) {
		if (fm == null || fm.isDestroyed()) {
			return;
		}
		Fragment fragment = fm.findFragmentByTag(DIALOG_TAG_PREFIX + dialogId);
		if (fragment != null) {
			try {
				fm.beginTransaction().remove(fragment).commit();
				// Runs the removal immediately, so exists() returns false right after this call.
				fm.executePendingTransactions();
			} catch (IllegalStateException exception) {
				// can not perform this action after onSaveInstanceState -> dennoch removen
				fm.beginTransaction().remove(fragment).commitAllowingStateLoss();
			}
		}
	}

	/**
	 * Erzeugt den oder updated den Dialogtext, je nachdem ob der Dialog bereits visible ist.
	 *
	 * @param fm      Fragment Manager der aufrufenden Activity
	 * @param dialogId ID zur Unterscheidung des Dialogs(z.B. um verschiedene Dialoge auf einer Activity zu nutzen)
	 * @param title   der neue Titel des Dialogs
	 * @param content der neue Content des Dialogs
	 *
	 * @see #show(FragmentManager)
	 */
	public static void showOrUpdateProgressDialog(FragmentManager fm, int dialogId, String title, String content) {
		// An existing dialog keeps its style and cancelability; only its texts change. A newly
		// created one is always indeterminate and not cancelable.
		if (exists(fm, dialogId)) {
			updateProgress(fm, dialogId, title, content);
		} else {
			createIndeterminateProgressDialog(dialogId, title, content).show(fm);
		}
	}

	/**
	 * Ersatz für {@link #show(FragmentManager, String)}
	 *
	 * @param fragmentManager hosting Activity's FragmentManager
	 */
	public void show(FragmentManager fragmentManager) {
		if (fragmentManager != null && !fragmentManager.isDestroyed() && Foreground.getInstance().isForeground()) {
			String tag = DIALOG_TAG_PREFIX + getArguments().getInt(ARG_DIALOG_ID, -1);
			try {
				this.show(fragmentManager, tag);
				// Runs the add immediately, so a following exists() finds the dialog and a second
				// call updates it instead of adding a duplicate.
				fragmentManager.executePendingTransactions();
			} catch (IllegalStateException e) {
				// can not perform this action after onSaveInstanceState -> dennoch sicherstellen, dass das Dialog im Stack existiert
				fragmentManager.beginTransaction().remove(this).add(this, tag).commitAllowingStateLoss();
			}
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		// A retained listener takes precedence; the activity callback is used only when there is
		// none.
		if (retainInstance && onCancelListener != null) {
			onCancelListener.onCancel(dialog);
		}
		else if (cancelListener != null) {
			cancelListener.onCancelProgressDialog(dialogId);
		}
	}
}
