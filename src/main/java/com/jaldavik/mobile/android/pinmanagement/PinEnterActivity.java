/*
 * Abstract screen for entering a new PIN twice, validating it and sending it through a transaction
 * that a subclass supplies. The base wires both fields, enables the continue button once both
 * reach the minimum length, and validates fully on click or focus loss. The user is looked up from
 * an intent id in onResume. A successful result, unless the last activity result was a cancel for
 * request 1234, deletes the stored PIN and shows a success dialog whose button closes the screen
 * with RESULT_OK.
 */
package com.jaldavik.mobile.android.pinmanagement;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import app.strings.StringTable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldavik.mobile.android.base.app.BaseDialogFragment;
import com.jaldavik.smob.android.BaseHbciViewModelActivity;
import com.jaldavik.smob.android.HbciViewModel;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.communication.smobs.HbciTransactionTaskUiHelperImpl;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.login.PinProvider;
import com.jaldavik.smob.android.model.Benutzer;

import org.koin.java.KoinJavaComponent;

public abstract class PinEnterActivity extends BaseHbciViewModelActivity<HbciViewModel> implements View.OnClickListener, BaseDialogFragment.DialogCallbacks.ButtonListener {

	/**
	 * Shared with subclasses so their success dialogs and button handling use the same id.
	 */
	protected static final int SUCCESS_DIALOG_ID = 998;

	protected static final String BENUTZER_ID = "benutzerId";

	protected MaterialButton continueButton;
	/**
	 * Protected so subclasses can read the entered PIN after success.
	 */
	protected TextInputEditText pin1InputText;
	private TextInputEditText pin2InputText;
	private TextInputLayout pin1InputTextLayout;
	private TextInputLayout pin2InputTextLayout;
	private final PinValidator pinValidator = new PinValidator();
	protected Benutzer benutzer;
	private boolean isTanScreenCancelled = false;
	/**
	 * Set after a successful transaction so onResume can show the success dialog again if no
	 * dialog with this id exists.
	 */
	protected Boolean shouldShowDialog = false;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pin_enter);
		setTitle(getTitleId());

		pin1InputTextLayout = findViewById(R.id.pin_input_layout);
		pin2InputTextLayout = findViewById(R.id.pin_confirmation_layout);

		// Hide the error icon of the input layouts
		pin1InputTextLayout.setErrorIconDrawable(null);
		pin2InputTextLayout.setErrorIconDrawable(null);

		pin1InputText = findViewById(R.id.pin_input_edit);
		pin2InputText = findViewById(R.id.pin_confirmation_edit);

		pin1InputText.setOnFocusChangeListener(onFocusChangedListener);
		pin2InputText.setOnFocusChangeListener(onFocusChangedListener);

		pin1InputText.addTextChangedListener(textChangeListener);
		pin2InputText.addTextChangedListener(textChangeListener);

		pin1InputTextLayout.setHint(getString(getPin1InputTextId()));
		pin2InputTextLayout.setHint(getString(getPin2InputTextId()));

		continueButton = findViewById(R.id.btn_pin_management_enter);
		continueButton.setOnClickListener(this);

		((TextView) findViewById(R.id.pin_management_subtitle)).setText(getSubtitleId());
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Defaults to -1 when the extra is missing; whatever the lookup returns for that id is
		// checked for null below.
		long benutzerId = getIntent().getLongExtra(BENUTZER_ID, -1);
		this.benutzer = DataManager.getInstance().getBenutzer(benutzerId);

		// Shows a pending success dialog only when none is present, so a resume does not stack a
		// second copy; the flag is then cleared. This step runs before the null check.
		if(shouldShowDialog && !BaseDialogFragment.exists(getSupportFragmentManager(), SUCCESS_DIALOG_ID)) {
			runOnUiThread(this::showSuccessDialog);
			shouldShowDialog = false;
		}

		if (benutzer == null) {
			throw new IllegalArgumentException("No valid benutzer id given in " + BENUTZER_ID + " intent parameter (" + benutzerId + ").");
		}
	}

	abstract protected int getTitleId();

	abstract protected int getPin1InputTextId();

	abstract protected int getPin2InputTextId();

	abstract protected int getSubtitleId();

	@Override
	public void onClick(View v) {
		if (!validateInputFields()) {
			return;
		}

		// The user must own at least one account, since iterator().next() throws
		// NoSuchElementException on an empty collection; the first account is passed to the task
		// helper.
		setHbciUiHelper(HbciTransactionTaskUiHelperImpl.create(this, 1, benutzer.getKonten().iterator().next(), getString(getTitleId())));
		executeTransaction(pin1InputText.getText().toString());
	}

	/**
	 * Clears old errors, then checks in order and shows only the first failure: minimum and
	 * maximum length, allowed symbols, equality with the login name, then the repeat field. Empty
	 * fields pass every check, so a blank field shows no error. With the default minimum of 5,
	 * "1234" fails as too short before symbols are checked.
	 */
	private boolean validateInputFields() {
		pin1InputTextLayout.setError(null);
		pin2InputTextLayout.setError(null);

		String pin1 = pin1InputText.getText().toString();
		String pin2 = pin2InputText.getText().toString();

		if (!pinValidator.pinIsEmptyOrReachedMinimumLength(pin1)) {
			pin1InputTextLayout.setError(getString(R.string.pin_management_pin_too_short, pinValidator.getMinimumLength()));
			return false;
		}
		if (!pinValidator.pinIsEmptyOrNotReachedMaximumLength(pin1)) {
			pin1InputTextLayout.setError(getString(R.string.pin_management_pin_too_long, pinValidator.getMaximumLength()));
			return false;
		}
		final Character invalidSymbol = pinValidator.getInvalidSymbol(pin1);
		if (invalidSymbol != null) {
			pin1InputTextLayout.setError(getString(R.string.pin_management_pin_invalid_symbol, invalidSymbol.toString()));
			return false;
		}
		if (pin1.equals(benutzer.getLoginName())) {
			pin1InputTextLayout.setError(getString(R.string.pin_management_pin_equals_username));
			return false;
		}
		// pin2 is the tested value: an empty repeat passes, a non-empty one must equal pin1
		// exactly.
		if (!pinValidator.pinIsEmptyOrEquals(pin2, pin1)) {
			pin2InputTextLayout.setError(getString(R.string.pin_management_pins_not_equal));
			return false;
		}
		return true;
	}

	/**
	 * A field is emptied whenever it gains focus, so returning to it means retyping; on focus loss
	 * both fields are revalidated.
	 */
	private final View.OnFocusChangeListener onFocusChangedListener = (v, hasFocus) -> {
		if(hasFocus) {
			((TextInputEditText) v).getText().clear();
		} else {
			validateInputFields();
		}
	};

	private final TextWatcher textChangeListener = new TextWatcher() {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			String pin1 = pin1InputText.getText().toString();
			String pin2 = pin2InputText.getText().toString();
			// Only lengths count here: with minimum 5, "12345" and "1234" keep the button
			// disabled, while too long, invalid or mismatched PINs still enable it and are caught
			// in onClick.
			continueButton.setEnabled(pin1.length() >= pinValidator.getMinimumLength() && pin2.length() >= pinValidator.getMinimumLength());
		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

	protected void showSuccessDialog() {
		final BaseDialogFragment successDialog = BaseDialogFragment.createInfoDialog(PinEnterActivity.SUCCESS_DIALOG_ID, getString(getSuccessTitleId()), getString(getSuccessTextId()));
		successDialog.show(getSupportFragmentManager());
	}

	@Override
	public void onHbciPostExecute(final int taskId, final Message message) {
		super.onHbciPostExecute(taskId, message);
		// Missing data counts as failure; the success flag is read under a key from the string
		// table.
		boolean isSucess = message.getData() != null && message.getData().getBoolean(StringTable.get(12168));
		if (isSucess && !isTanScreenCancelled) {
			shouldShowDialog = true;
			runOnUiThread(this::showSuccessDialog);
			PinProvider pinProvider = (PinProvider) KoinJavaComponent.inject(PinProvider.class).getValue();
			// Clears this user's stored PIN after success; a subclass can store the new PIN when
			// the dialog button is pressed.
			pinProvider.deletePin(benutzer.getId());
		}
	}

	@Override
	public void onDialogButtonClick(final int dialogId, final int buttonType) {
		if (dialogId == PinEnterActivity.SUCCESS_DIALOG_ID) {
			setResult(Activity.RESULT_OK);
			finish();
		}
	}

	abstract protected int getSuccessTextId();

	abstract protected int getSuccessTitleId();

	abstract protected void executeTransaction(String pin);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than a cancel for request code 1234 resets the flag to false.
		isTanScreenCancelled = requestCode == 1234 && resultCode == RESULT_CANCELED;
	}
}
