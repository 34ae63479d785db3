/*
 * Entry that shows a key as title and the current value as subtitle; tapping it opens a
 * base-module InputDialogFragment through the given fragment manager. The constructor stores its
 * arguments, then init installs the show-dialog click callback and an arrow icon. Once
 * enableWarningDialog has been called, createOnClickListener returns a listener that first shows a
 * confirmation dialog. That listener runs the show-dialog callback only from the confirmation
 * dialog's positive button.
 */
package com.jaldavik.smob.android.kontodetails;

import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jaldavik.smob.android.R;

import java.lang.ref.WeakReference;

public class SettingsEditTextEntry extends SettingsCustomEntry implements SettingsAdapter.WithNbfListBackground {

	private final OnChangeListener onChangeListener;
	private final FragmentManager fragmentManager;
	private final com.jaldavik.mobile.android.base.app.InputDialogFragment inputDialogFragment;
	private Boolean inputIsPassword;
	private OnSetupTextEditListener setupTextEditListener;
	private Boolean showWarningDialog = false;
	private String warningDialogMessage;
	private String warningDialogTitle;
	private String warningDialogPositiveButtonText;
	private String warningDialogNegativeButtonText;

	public interface OnChangeListener {
		public void onChange(String text);
	}

	public SettingsEditTextEntry(String key,
								 String input,
								 FragmentActivity activity,
								 com.jaldavik.mobile.android.base.app.InputDialogFragment inputDialogFragment,
								 FragmentManager fragmentManager)
	{
		// Delegates with a null change listener.
		this(key,input,activity,inputDialogFragment,fragmentManager,null);
	}

	public SettingsEditTextEntry(String key,
								 String input,
								 FragmentActivity activity,
								 com.jaldavik.mobile.android.base.app.InputDialogFragment inputDialogFragment,
								 FragmentManager fragmentManager,
								 OnChangeListener onChangeListener)
	{
		this.title = key;
		this.subtitle = input;
		this.weakActivity = new WeakReference<FragmentActivity>(activity);
		this.onChangeListener = onChangeListener;
		this.fragmentManager = fragmentManager;
		this.inputDialogFragment = inputDialogFragment;
		// init runs last because it reads the activity for the icon, and its click callback uses
		// the dialog and fragment manager fields.
		init();
	}

	/**
	 * Applies only to view listeners created after this call, since createOnClickListener checks
	 * the flag when it builds the listener.
	 */
	public void enableWarningDialog(String title, String message, String positiveButtonText, String negativeButtonText) {
		this.warningDialogMessage = message;
		this.warningDialogTitle = title;
		this.warningDialogPositiveButtonText = positiveButtonText;
		this.warningDialogNegativeButtonText = negativeButtonText;
		this.showWarningDialog = true;
	}

	public void disableWarningDialog() {
		this.showWarningDialog = false;
	}

	public Boolean getInputIsPassword() {
		return inputIsPassword;
	}

	public void setInputIsPassword(Boolean inputIsPassword) {
		this.inputIsPassword = inputIsPassword;
	}

	private void init()
	{
		// Resets the password flag to false on every construction; call setInputIsPassword
		// afterwards to change it.
		inputIsPassword = false;
		setOnClickListener(
				() ->inputDialogFragment.show(fragmentManager));
		// setDrawable also calls notifyDataChanged, which does nothing here because no data-change
		// listener is registered during construction.
		setDrawable(ContextCompat.getDrawable(weakActivity.get(), R.drawable.nbf_ic_next_arrow_s));
	}

	public interface OnSetupTextEditListener {
		public void onSetup(EditText editText);
	}

	public void setSetupTextEditListener(OnSetupTextEditListener setupTextEditListener) {
		this.setupTextEditListener = setupTextEditListener;
	}

	public OnSetupTextEditListener getSetupTextEditListener() {
		return setupTextEditListener;
	}

	@Override
	public View.OnClickListener createOnClickListener() {
		if (!showWarningDialog) {
			return super.createOnClickListener();
		} else {
			// The stored click callback runs only from the positive button, so the input dialog
			// opens only after confirmation. The negative button only dismisses.
			return view -> new MaterialAlertDialogBuilder(getWeakActivity().get())
					.setTitle(warningDialogTitle)
					.setMessage(warningDialogMessage)
					.setPositiveButton(warningDialogPositiveButtonText, (dialog, which) -> {
						dialog.dismiss();
						if (getOnClickListener() != null) {
							getOnClickListener().onClick();
						}
					})
					.setNegativeButton(warningDialogNegativeButtonText, (dialog, which) -> dialog.dismiss())
					.show();
		}
	}
}
