/*
 * Shows a PIN entry dialog for a banking account, with the account name, user ID, purpose and an
 * optional save-PIN checkbox taken from the arguments bundle. InputRules from the same bundle
 * choose numeric or alphanumeric entry and set length limits, and the end icon of the text field
 * switches between the two modes. Tapping OK or pressing Done on the keyboard runs onOkClicked,
 * which checks the length and, if it passes, sends the PIN characters, the save flag and an input
 * type code to the OK handler, then dismisses. onDismiss sends an empty message to the cancel
 * handler after a cancel or after a rejected OK attempt. Typing and checkbox changes reset the
 * LoginManager's last-access time.
 */
package com.jaldavik.smob.android;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldavik.mobile.android.base.app.BaseFragmentCallbacks;
import com.jaldavik.mobile.android.base.app.LoginManager;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.app.StarMoneyToast;
import com.jaldavik.smob.android.lib.UIUtils;
import com.jaldavik.smob.android.model.InputRules;

import app.strings.StringTable;

public class PinInputDialogFragment extends DialogFragment
{
	public static final String TAG = LogUtils.getLogTag(PinInputDialogFragment.class);
	public static final String INTENT_EXTRA_KONTONAME = "INTENT_EXTRA_KONTONAME";
	public static final String INTENT_EXTRA_BENUTZERKENNUNG = "INTENT_EXTRA_BENUTZERKENNUNG";
	public static final String INTENT_EXTRA_BENUTZERKENNUNG_LABEL = "INTENT_EXTRA_BENUTZERKENNUNG_LABEL";
	public static final String INTENT_EXTRA_SAVE_PIN = "INTENT_EXTRA_SAVE_PIN";
	public static final String INTENT_EXTRA_SHOW_SAVE_PIN = "INTENT_EXTRA_SHOW_SAVE_PIN";
	public static final String INTENT_EXTRA_INPUTTYPE = "INTENT_EXTRA_INPUTTYPE";
	public static final String INTENT_EXTRA_PIN = "INTENT_EXTRA_PIN";
	public static final String INTENT_EXTRA_PIN_INPUTTYPE = "INTENT_EXTRA_PIN_INPUTTYPE";
	public static final String INTENT_EXTRA_ZWECK = "INTENT_EXTRA_ZWECK";
	private EditText pinInput = null;
	private MaterialCheckBox savePin = null;
	private TextInputLayout textInputLayout = null;
	private InputRules inputRules = null;
	/**
	 * Stays true when no InputRules are supplied, so the first tap on the end icon switches to
	 * alphanumeric.
	 */
	private boolean isPinNumeric = true;
	/**
	 * Set in onCancel, which runs before onDismiss, so onDismiss can tell a cancel from a plain
	 * dismiss.
	 */
	private boolean isCancelling = false;
	private Handler onOkClickedHandler = null;
	private Handler onCancelListener = null;
	/**
	 * Together with success, lets onDismiss report an OK attempt whose validation failed as a
	 * cancel.
	 */
	private boolean okClicked=false;
	private boolean success=false;
	private boolean showSavePin = true;
	
	public static PinInputDialogFragment createInstance(final BaseFragmentCallbacks context, final Bundle args) {
        return createInstance(context.getActivity(), args);
    }
	
	/**
	 * Fragment.instantiate builds the fragment through its no-argument constructor and attaches
	 * args, so the arguments are available again when the system recreates the fragment.
	 */
	public static PinInputDialogFragment createInstance(final Context context, final Bundle args) {
		return (PinInputDialogFragment) Fragment.instantiate(context,
				PinInputDialogFragment.class.getName(), args);
	}

	/**
	 * A plain field and not part of the arguments, so a recreated instance has no handler until it
	 * is set again.
	 */
	public void setOnOkClickedHandler(final Handler onOkClickedHandler)
	{
		this.onOkClickedHandler = onOkClickedHandler;
	}

	public void setOnCancelListener(Handler onCancelListener)
	{
		this.onCancelListener = onCancelListener;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup root,
			final Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.pin_input_dialog_fragment, root);
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		// FLAG_SECURE keeps the PIN screen out of screenshots and screen recordings.
		dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		return dialog;
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		showContent(view);
	}


	@Override
	public void show(@NonNull androidx.fragment.app.FragmentManager manager, @Nullable String tag) {
		// intentionally empty, the dialog is added through BaseFragmentActivity.addFragment
	}

	@Override
	public void onStart()
	{
		super.onStart();
		// Done in onStart because the dialog window exists by then. It stretches the dialog to the
		// full screen width and sizes its height to the content.
		getDialog().getWindow().setLayout(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// The instance is not retained across configuration changes, so the handlers set on it are
		// lost when it is recreated.
		setRetainInstance(false);
	}

	private void showContent(final View view)
	{
		String kontoname = "";
		String zweck = "";
		String label_benutzerkennung = getString(R.string.label_benutzerkennungdp);
		String benutzerkennung = "";
		boolean save_pin = false;

		// Each string keeps its default unless its key is present. A key stored with a null value
		// yields null, which only the account-name check below handles.
		Bundle bundle = getArguments();
		if (bundle != null)
		{
			if (getArguments().containsKey(INTENT_EXTRA_KONTONAME))
				kontoname = bundle.getString(INTENT_EXTRA_KONTONAME);
			if (getArguments().containsKey(INTENT_EXTRA_ZWECK))
				zweck = bundle.getString(INTENT_EXTRA_ZWECK);
			if (getArguments().containsKey(INTENT_EXTRA_BENUTZERKENNUNG))
				benutzerkennung = bundle.getString(INTENT_EXTRA_BENUTZERKENNUNG);
			if (getArguments().containsKey(INTENT_EXTRA_BENUTZERKENNUNG_LABEL))
				label_benutzerkennung = bundle.getString(INTENT_EXTRA_BENUTZERKENNUNG_LABEL);
			save_pin = bundle.getBoolean(INTENT_EXTRA_SAVE_PIN, false);
			// A missing key means the checkbox container is shown.
			showSavePin = bundle.getBoolean(INTENT_EXTRA_SHOW_SAVE_PIN, true);
			// Only read when arguments exist. Otherwise inputRules stays null, and the layout's
			// own input type and no length filter apply.
			inputRules = InputRules.fromBundle(bundle);
			}
		
		final Button okButton = (Button)view.findViewById(R.id.pin_ok);
		okButton.setOnClickListener(v -> onOkClicked());
		
		savePin = (MaterialCheckBox)view.findViewById(R.id.chkbox_pin_speichern);
		savePin.setChecked(save_pin);
		// Toggling the checkbox counts as user activity for the login timeout.
		savePin.setOnCheckedChangeListener(new OnSavePinChecked());
		
		final View savePinContainer = view.findViewById(R.id.container_pin_speichern);
		if(showSavePin)
			savePinContainer.setVisibility(View.VISIBLE);
		else
			savePinContainer.setVisibility(View.GONE);
		
		// Init pin inputs
		textInputLayout = (TextInputLayout) view.findViewById(R.id.edittext_pin_layout);
		pinInput = (EditText) view.findViewById(R.id.edittext_pin);
		pinInput.requestFocus();
		pinInput.setOnEditorActionListener(new PinEditorActionListener(view));
		pinInput.addTextChangedListener(new ResetTimeoutOnInteractionWatcher());

		// the format of the input fields
		if(inputRules != null) {
			CheckableImageButton toggleButton = textInputLayout.findViewById(R.id.text_input_end_icon);
			final int format = inputRules.getFormat();
			// Formats 1 and 2 give numeric entry, and every other value gives alphanumeric entry.
			switch (format)
			{
				case 1:
				case 2:
					isPinNumeric = true;
					setPinInput(toggleButton);
					break;

				default:
					isPinNumeric = false;
					setPinInput(toggleButton);
					break;
			}

			// The length filter is added only for a positive maximum, so 0 means no limit.
			if(inputRules.getMaxLength() > 0)
				UIUtils.addFilter(pinInput, new InputFilter.LengthFilter(inputRules.getMaxLength()));
		}
		// The toggle works even without InputRules, because it only flips isPinNumeric and
		// reapplies the input setup.
		textInputLayout.setEndIconOnClickListener(v -> {
			isPinNumeric = !isPinNumeric;
			CheckableImageButton toggleButton = v.findViewById(R.id.text_input_end_icon);
			setPinInput(toggleButton);
		});

		// Show banking data
		if (kontoname != null && kontoname.length() > 0)
			((TextView) view.findViewById(R.id.pin_kontoname_text)).setText(kontoname);
		else
			view.findViewById(R.id.pin_kontoname_zeile).setVisibility(View.GONE);
		((TextView) view.findViewById(R.id.pin_benutzerkennung_bez)).setText(label_benutzerkennung);
		((TextView) view.findViewById(R.id.pin_benutzerkennung_text)).setText(benutzerkennung);
		((TextView) view.findViewById(R.id.pin_zweck)).setText(zweck);
		
		// show keyboard
		UIUtils.showKeyboard(pinInput, getActivity().getApplicationContext());
	}

	/**
	 * The icon shows the mode that a tap will switch to, not the current one. Switching keeps the
	 * cursor position, so with the cursor after the third of four digits it stays at index 3.
	 */
	private void setPinInput(CheckableImageButton toggleButton) {
		// switch the input between numeric and alphanumeric, keeping the cursor position
		final int cursorStartPos = pinInput.getSelectionStart();
		if(this.getContext() != null) {
			if(isPinNumeric) {
				toggleButton.setImageDrawable(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.btn_toggle_alphanumeric, null));
				pinInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
			} else {
				toggleButton.setImageDrawable(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.btn_toggle_numeric, null));
				pinInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			}
		}
		// setInputType can replace the transformation method and typeface, so both are set again
		// after it to keep the input masked and in the default font.
		pinInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
		pinInput.setTypeface(Typeface.DEFAULT);
		pinInput.requestFocus();
		pinInput.setSelection(cursorStartPos);
	}
	
	/**
	 * Copies the PIN into a char array instead of a String. Checks run in order: empty input, then
	 * below the minimum length. With min 5 and max 5, a 4-character PIN shows the exact-length
	 * message. With min 4 and max 8, a 3-character PIN shows the minimum message. After a failure
	 * the dialog stays open and success stays false.
	 */
	private void onOkClicked()
	{
		okClicked = true;
		success = false;
		int pinLength;
		final Editable pinInputText = pinInput.getEditableText();
		pinLength = pinInputText.length();
		final char[] pinChars = new char[pinLength];
		pinInput.getEditableText().getChars(0, pinInputText.length(), pinChars, 0);
		
		if (pinLength == 0)
		{
			StarMoneyToast.showToast(getActivity().getApplicationContext(), R.string.bitte_pin_eingeben);
		}
		else if (inputRules != null && inputRules.getMinLength() > 0 && pinLength < inputRules.getMinLength()) {
			if(inputRules.getMinLength() == inputRules.getMaxLength())
			{
				StarMoneyToast.showToast(getActivity().getApplicationContext(), getString(R.string.pin_error_minlaenge_exact,inputRules.getMinLength()));
			}
			else
			{
				StarMoneyToast.showToast(getActivity().getApplicationContext(), getString(R.string.pin_error_minlaenge,inputRules.getMinLength()));
			}
		}
		else
		{
			int inputtyp;

			// The handler receives code 1 for numeric entry and 3 for alphanumeric entry under
			// INTENT_EXTRA_PIN_INPUTTYPE.
			if(isPinNumeric)
				inputtyp = 1;
			else
				inputtyp = 3;

			
			UIUtils.hideKeyboardInFragment(pinInput, getActivity().getApplicationContext());
			if (onOkClickedHandler != null)
			{
				Message msg = Message.obtain();
				Bundle data = new Bundle();
				data.putCharArray(StringTable.get(8274), pinChars);
				data.putBoolean(INTENT_EXTRA_SAVE_PIN, savePin.isChecked());
				data.putInt(INTENT_EXTRA_PIN_INPUTTYPE, inputtyp);
				
				msg.setData(data);
				onOkClickedHandler.sendMessage(msg);
			}
			// Set before dismissing, so onDismiss does not send a cancel message for a successful
			// OK.
			success = true;
			getDialog().dismiss();

		}
	}

	@Override
	public void onCancel(@NonNull DialogInterface dialog) {
		super.onCancel(dialog);
		isCancelling = true;
	}

	@Override
	public void onDismiss(@NonNull DialogInterface dialog)
	{
		super.onDismiss(dialog);
		// No message is sent after a successful OK, or when the dialog is dismissed without any OK
		// attempt or cancel.
		if (onCancelListener != null && ((okClicked && !success) || isCancelling) ) // if ok (enter) is
																		// not clicked the
																		// dialog
																		// is canceled
		{
			onCancelListener.sendEmptyMessage(0);
		}
	}

	/**
	 * Each text change, including every typed digit, resets the last-access time so the session
	 * does not time out while the PIN is being entered.
	 */
	private static class ResetTimeoutOnInteractionWatcher implements TextWatcher {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			// do nothing
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			LoginManager.getInstance().resetLastAccess();
		}

		@Override
		public void afterTextChanged(Editable s) {
			// do nothing
		}
	}
	private static class OnSavePinChecked implements CompoundButton.OnCheckedChangeListener {


		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			LoginManager.getInstance().resetLastAccess();
		}
	}
	private class PinEditorActionListener implements TextView.OnEditorActionListener
	{
		View view;

		public PinEditorActionListener(final View view)
		{
			this.view = view;
		}

		@Override
		public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event)
		{
			// Done hides the keyboard and runs the same validation as the OK button. The action is
			// consumed whether or not validation passes, and all other editor actions are left to
			// the default handling.
			switch (actionId)
			{
				// After a failed validation the dialog stays open so the PIN can be corrected.
				case EditorInfo.IME_ACTION_DONE:
					UIUtils.hideKeyboardInFragment(v, getActivity().getApplicationContext());
					onOkClicked();
					if (success)
						dismiss();
					return true;
				default:
					return false;
			}
		}

	}
}
