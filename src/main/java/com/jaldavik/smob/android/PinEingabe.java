/*
 * Asks for a PIN, reading the account name, purpose, user id and label, input rules and save-PIN
 * options from the launch intent. The user can toggle between a numeric and a text password field,
 * and the OK handler checks the minimum length. A valid PIN is delivered three ways: as the
 * activity result, as a PIN_INPUT_DONE local broadcast, and through the static resultHolder with a
 * notify. Back instead sends PIN_INPUT_CANCELED and RESULT_CANCELED. The activity attaches to
 * AppSessionHolder on create and resume and records user interaction times there.
 */
package com.jaldavik.smob.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.Serializable;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jaldavik.smob.android.R;
import unnamed.AppSessionHolder;
import unnamed.DeviceUtil;
import unnamed.InputRules;
import unnamed.Log2;
import unnamed.Notifications;
import unnamed.PendingTask;
import unnamed.PinResult;
import unnamed.AccountRegistry;
import unnamed.ZoneUtils;

public class PinEingabe extends Activity {

	private static final String logTag = Log2.makeTag(PinEingabe.class);
	public static final String INTENT_EXTRA_PIN = "INTENT_EXTRA_PIN";
	public static final String INTENT_EXTRA_SAVE_PIN = "INTENT_EXTRA_SAVE_PIN";
	public static final String INTENT_EXTRA_BENUTZERKENNUNG = "INTENT_EXTRA_BENUTZERKENNUNG";
	public static final String INTENT_EXTRA_INPUTTYPE = "INTENT_EXTRA_INPUTTYPE";
	private static final String INTENT_EXTRA_BENUTZERKENNUNG_LABEL = "INTENT_EXTRA_BENUTZERKENNUNG_LABEL";
	private static final String INTENT_EXTRA_KONTONAME = "INTENT_EXTRA_KONTONAME";
	private static final String INTENT_EXTRA_ZWECK = "INTENT_EXTRA_ZWECK";
	private static final String INTENT_EXTRA_INPUTRULES = "INTENT_EXTRA_INPUTRULES";
	private static final String INTENT_EXTRA_IS_SAVE_PIN_ALLOWED = "INTENT_EXTRA_IS_SAVE_PIN_ALLOWED";
	public static final String INTENT_EXTRA_CANCEL_LISTENER = "INTENT_EXTRA_CANCEL_LISTENER";
	/**
	 * These view fields are static, so they point at the views of whichever instance last ran
	 * onCreate.
	 */
	private static EditText pinField = null;
	private static CheckBox savePinCheckBox = null;
	private static TextView savePinText = null;
	private static LinearLayout savePinWarning = null;
	private static Button okButton;
	private String userId;
	private ImageView toggleButton;

	/**
	 * When non-null, the OK handler writes pin, input type and save flag into it under its monitor
	 * and notifies one waiting thread.
	 */
	public static PinResult resultHolder = null;
	private InputRules inputRules = null;
	private boolean pinStoredBefore = false;
	/**
	 * True selects the numeric password field and false the text password field, as applyInputMode
	 * sets them; it also picks the input type code placed in the result.
	 */
	boolean showPin = true;
	private CancelListener cancelListener = null;
	PendingTask timeoutTask = null;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		DeviceUtil.configure(this);

		setTitle(R.string.titel_pin_eingabe);

		setContentView(R.layout.pin_eingabe);

		Intent intent = getIntent();

		String kontoname = intent.getStringExtra(INTENT_EXTRA_KONTONAME);
		String zweck = intent.getStringExtra(INTENT_EXTRA_ZWECK);
		userId = intent.getStringExtra(INTENT_EXTRA_BENUTZERKENNUNG);
		String userlabel = intent.getStringExtra(INTENT_EXTRA_BENUTZERKENNUNG_LABEL);
		Serializable inpRules = intent.getSerializableExtra(INTENT_EXTRA_INPUTRULES);
		Boolean savePin = Boolean.valueOf(intent.getBooleanExtra(INTENT_EXTRA_SAVE_PIN, false));
		Boolean savePinAllowed = Boolean.valueOf(intent.getBooleanExtra(INTENT_EXTRA_IS_SAVE_PIN_ALLOWED, true));

		if (inpRules != null) {
			try {
				inputRules = ((InputRules) inpRules);
			} catch (ClassCastException e) {
				Log2.warn(logTag, "Falsche Klasse für InputRules: " + inpRules.getClass().getCanonicalName());
			}
		} else {
			inputRules = null;
		}
		// A missing extra leaves the listener null.
		cancelListener = (CancelListener) intent.getSerializableExtra(INTENT_EXTRA_CANCEL_LISTENER);

		if (userlabel == null) {
			userlabel = getString(R.string.label_benutzerkennungdp);
			Log2.isLoggable(2);
		}

		okButton = ((Button) findViewById(R.id.pin_eingabe_ok));
		okButton.setOnClickListener(new OkClickListener());

		savePinCheckBox = ((CheckBox) findViewById(R.id.chkbox_pin_speichern));
		// 0 and 8 are View.VISIBLE and View.GONE, so both the checkbox and its text disappear when
		// saving is not allowed.
		savePinCheckBox.setVisibility(savePinAllowed.booleanValue() ? 0 : 8);

		savePinCheckBox.setChecked(savePin.booleanValue());
		savePinCheckBox.setOnCheckedChangeListener(new SavePinCheckListener());
		savePinText = ((TextView) findViewById(R.id.text_view_save_pin));
		savePinText.setVisibility(savePinAllowed.booleanValue() ? 0 : 8);
		savePinWarning = ((LinearLayout) findViewById(R.id.pin_speichern_warning));

		pinField = ((EditText) findViewById(R.id.edittext_pin));

		pinField.requestFocus();

		pinField.setOnEditorActionListener(new ImeActionListener());

		toggleButton = ((ImageView) findViewById(R.id.toggleBtnPin));
		// Input modes 1 and 2 start in the numeric field and any other mode starts in the text
		// field. Without rules, applyInputMode is not called, so the field keeps its layout input
		// type while showPin stays true.
		if (inputRules != null) {
			switch (inputRules.inputMode) {
			default:
				showPin = false;
				break;
			case 1:
			case 2:
				showPin = true;
			}
			applyInputMode(toggleButton, showPin);
			// A maxLength of 0 or below adds no length filter.
			if (inputRules.maxLength > 0) {
				ZoneUtils.addFilter(pinField, new InputFilter.LengthFilter(inputRules.maxLength));
			}
		}

		// Switches between alphanumeric and numeric PIN input
		toggleButton.setOnClickListener(new View.OnClickListener() {
			public final void onClick(View v) {
				showPin = !showPin;
				applyInputMode((ImageView) v, showPin);
			}
		});

		if (kontoname != null) {
			((TextView) findViewById(R.id.pin_kontoname_text)).setText(kontoname);
		} else {
			((TableRow) findViewById(R.id.pin_kontoname_zeile)).setVisibility(View.GONE);
		}

		((TextView) findViewById(R.id.pin_benutzerkennung_bez)).setText(userlabel);
		((TextView) findViewById(R.id.pin_benutzerkennung_text)).setText(userId);
		((TextView) findViewById(R.id.pin_zweck)).setText(zweck);

		ZoneUtils.prepareInput(pinField, this);
		if (AccountRegistry.config.autoShowKeyboard) {
			// 4 is SOFT_INPUT_STATE_VISIBLE, which asks for the keyboard when the window gets
			// focus.
			getWindow().setSoftInputMode(4);
		}
		// Read once here; the save-PIN checkbox listener uses it to decide whether to show the
		// warning.
		pinStoredBefore = AccountRegistry.settings.pinSaved;

		AppSessionHolder.getInstance();
		AppSessionHolder.attach(this);
	}

	protected void onResume() {
		super.onResume();
		AppSessionHolder.getInstance();
		AppSessionHolder.attach(this);
	}

	/**
	 * Each touch or key press refreshes the session's last-interaction time.
	 */
	public void onUserInteraction() {
		AppSessionHolder.getInstance().lastInteraction = System.currentTimeMillis();
		super.onUserInteraction();
	}

	final void applyInputMode(ImageView toggleBtn, boolean showPin) {
		// The caret position is saved before the input type changes and restored afterwards, so
		// toggling keeps the caret where it was.
		int cursorPos = pinField.getSelectionStart();
		if (showPin) {
			toggleBtn.setImageDrawable(getResources().getDrawable(R.drawable.btn_toggle_alphanumeric));
			// The number-password variation exists only from API 11, so older systems get a plain
			// number field.
			if (Build.VERSION.SDK_INT >= 11) {
				pinField.setInputType(524306);
			} else {
				pinField.setInputType(524290);
			}

		} else {

			toggleBtn.setImageDrawable(getResources().getDrawable(R.drawable.btn_toggle_numeric));
			// Text class with the password variation and the no-suggestions flag.
			pinField.setInputType(524417);
		}

		// Reapplied after setInputType so the field stays masked and keeps the default font
		// whichever type was set.
		pinField.setTransformationMethod(PasswordTransformationMethod.getInstance());
		pinField.setTypeface(Typeface.DEFAULT);

		pinField.requestFocus();
		pinField.setSelection(cursorPos);
	}

	public void onBackPressed() {
		super.onBackPressed();

		// The same extra-less intent is used for the cancel broadcast and for the RESULT_CANCELED
		// result.
		Intent intent = new Intent();
		LocalBroadcastManager bm = LocalBroadcastManager.getInstance(getApplicationContext());
		intent.setAction("com.jaldavik.smob.android.PinEingabe.PIN_INPUT_CANCELED");
		bm.sendBroadcast(intent);

		setResult(RESULT_CANCELED, intent);
		finish();
	}

	protected void onPause() {
		super.onPause();
		// The timeout task is cancelled only when the activity is finishing, so an ordinary pause
		// leaves it running.
		if (isFinishing()) {
			if (timeoutTask != null) {
				timeoutTask.cancel();
			}
			timeoutTask = null;
		}
	}

	final class ImeActionListener implements TextView.OnEditorActionListener {
		private ImeActionListener() {
		}

		/**
		 * The editor action is logged with the event action, or "null" when no key event came with
		 * it.
		 */
		public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			Object eventAction = "null";
			if (event != null) {
				eventAction = Integer.valueOf(event.getAction());
			}
			Log2.info(PinEingabe.logTag,
					new StringBuilder().append("Action ID: ").append(actionId).append(", Event: ").append(eventAction)
							.toString());
			boolean absorbed = false;
			// 6 is EditorInfo.IME_ACTION_DONE; it hides the keyboard and clicks OK. Other actions
			// return false and get the default handling.
			if (actionId == 6) {
				ZoneUtils.hideKeyboard((View) v, getApplicationContext());
				findViewById(R.id.pin_eingabe_ok).performClick();
				absorbed = true;
			}
			return absorbed;
		}
	}

	final class OkClickListener implements View.OnClickListener {
		public final void onClick(View v) {
			String pin = pinField.getText().toString();

			// An empty field shows the "enter PIN" notice and closes nothing.
			if ((pin != null) && (!"".equals(pin))) {

				// The check applies only when rules exist and minLength is above 0. For example,
				// min 5 and max 5 with 4 characters gives the exact-length message, while min 4
				// and max 8 with 3 characters gives the minimum-length message.
				if ((inputRules != null) && (inputRules.minLength > 0) && (pin.length() < inputRules.minLength)) {
					if (inputRules.minLength == inputRules.maxLength) {
						Notifications.show(getApplicationContext(),
								PinEingabe.this.getString(R.string.pin_error_minlaenge_exact,
										Integer.valueOf(inputRules.minLength)));
					} else {
						Notifications.show(getApplicationContext(),
								PinEingabe.this.getString(R.string.pin_error_minlaenge,
										Integer.valueOf(inputRules.minLength)));
					}
				} else {
					// 1 for alphanumeric input, 3 for numeric input
					int inputType = showPin ? 1 : 3;

					// One intent carries pin, save flag, input type and user id, and serves both
					// as the result and as the PIN_INPUT_DONE broadcast.
					Intent intent = new Intent();
					intent.putExtra(PinEingabe.INTENT_EXTRA_PIN, pin);
					intent.putExtra(PinEingabe.INTENT_EXTRA_SAVE_PIN, savePinCheckBox.isChecked());
					intent.putExtra(PinEingabe.INTENT_EXTRA_INPUTTYPE, inputType);
					intent.putExtra(PinEingabe.INTENT_EXTRA_BENUTZERKENNUNG, userId);

					setResult(RESULT_OK, intent);

					ZoneUtils.hideKeyboard((View) pinField, getApplicationContext());
					LocalBroadcastManager bm = LocalBroadcastManager.getInstance(getApplicationContext());
					intent.setAction("com.jaldavik.smob.android.PinEingabe.PIN_INPUT_DONE");
					bm.sendBroadcast(intent);
					finish();

					// Wake up a caller waiting on the shared result holder
					if (resultHolder != null) {
						// notify requires holding the holder's monitor, and the fields are written
						// inside the same block so the woken thread sees them.
						synchronized (resultHolder) {
							resultHolder.pin = pin;
							resultHolder.inputType = inputType;
							resultHolder.savePin = savePinCheckBox.isChecked();
							resultHolder.notify();
						}
					}
				}
			} else {

				Notifications.show(getApplicationContext(), R.string.bitte_pin_eingeben);
			}
		}
	}

	final class SavePinCheckListener implements CompoundButton.OnCheckedChangeListener {
		private SavePinCheckListener() {
		}

		public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (isChecked) {
				// The warning appears when the box is checked and either no PIN was saved before
				// or the config always asks for it; unchecking does not hide it again.
				if ((!pinStoredBefore) || (AccountRegistry.config.alwaysWarnSavePin)) {
					savePinWarning.setVisibility(View.VISIBLE);
				}
			}
			AppSessionHolder.getInstance().lastInteraction = System.currentTimeMillis();
		}

	}

	/**
	 * Extends Serializable so a listener can travel as an intent extra, which onCreate reads back.
	 */
	public static abstract interface CancelListener extends Serializable {
	}
}
