/*
 * Collects an account number and a bank code, and enables the convert button only when
 * IbanConverterCore accepts both inputs and the consent checkbox is ticked. A click hands the raw
 * texts to the core. The core answers through the UiCallback methods. On success the IBAN goes
 * back to the hosting activity as the CONVERTED_IBAN result extra and the activity finishes. On
 * failure a field error or a toast is shown. Consent is persisted through
 * DefaultKeyValueDbAdapter, while typed text and the checkbox state survive recreation through the
 * saved-instance bundle.
 */
package com.jaldavik.smob.android.transfer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.transfer.core.IbanConverterCore;

/**
 * Einstiegs Fragment um Kontonummer und BLZ in IBan umzuwandeln.
 */
public class IbanConvertFragment extends Fragment implements IbanConverterCore.UiCallback {

    public static final String TAG = LogUtils.getLogTag(IbanConvertFragment.class);

    /**
     * Created in onCreate, before any view exists, so every listener wired in onViewCreated can
     * use it.
     */
    private IbanConverterCore core;

    private TextInputEditText editKtoNr, editBlz;
    private TextInputLayout editKtoNrLayout, editBlzLayout;
    private Button convertBtn;
    private MaterialCheckBox cbLegal;

    /**
     * Bundle keys written in onSaveInstanceState and read back in onViewCreated.
     */
    private static final String STATE_KTONR = "STATE_KTONR";
    private static final String STATE_BLZ = "STATE_BLZ";
    private static final String STATE_CHECKBOX = "STATE_CHECKBOX";

    public static IbanConvertFragment newInstance() {
        return new IbanConvertFragment();
    }

    public IbanConvertFragment() {
        super();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.core = new IbanConverterCore();

    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.iban_converter, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        editKtoNrLayout = view.findViewById(R.id.iban_edit_knr_layout);
        editKtoNr = view.findViewById(R.id.iban_edit_knr);
        editBlzLayout = view.findViewById(R.id.iban_edit_blz_layout);
        editBlz = view.findViewById(R.id.iban_edit_blz);
        cbLegal = view.findViewById(R.id.iban_converter_legal_note);
        convertBtn = view.findViewById(R.id.iban_converter_convert_button);

        // Restoring happens before the listeners are attached, so these setText and setChecked
        // calls neither run validateInputWatcher nor persist the consent again.
        if (savedInstanceState != null) {
            editKtoNr.setText(savedInstanceState.getString(STATE_KTONR));
            editBlz.setText(savedInstanceState.getString(STATE_BLZ));
            cbLegal.setChecked(savedInstanceState.getBoolean(STATE_CHECKBOX));
        }

        // Both fields share one watcher, which tells them apart by comparing the Editable
        // instance.
        editKtoNr.addTextChangedListener(validateInputWatcher);
        editBlz.addTextChangedListener(validateInputWatcher);

        convertBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The core receives this fragment as callback, so the outcome arrives in
                // onIbanConvertedSuccesfully or onErrorOccured.
                core.convertToIban(IbanConvertFragment.this,
                        editKtoNr.getText().toString(),
                        editBlz.getText().toString());
            }
        });

        // Each toggle first persists the consent and then re-evaluates the button, because the
        // checkbox is one of its three conditions.
        cbLegal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean setChecked) {
                setIbanZustimmung(setChecked);
                validateInputData();
            }
        });

        editKtoNr.requestFocus();

        // A stored consent is applied through setChecked(true), so when that changes the checkbox
        // the listener above persists it and validates; without stored consent validation runs
        // directly to set the initial button state.
        if (getIbanZustimmung()) {
            cbLegal.setChecked(true);
        } else {
            validateInputData();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putString(STATE_KTONR, editKtoNr.getText().toString());
        outState.putString(STATE_BLZ, editBlz.getText().toString());
        outState.putBoolean(STATE_CHECKBOX, cbLegal.isChecked());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onIbanConvertedSuccesfully(String iban) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("CONVERTED_IBAN", iban);
        // getActivity() is used without a null check, so this callback must arrive while the
        // fragment is attached.
        getActivity().setResult(Activity.RESULT_OK, resultIntent);
        getActivity().finish();
    }

    @Override
    public void onErrorOccured(IbanConverterCore.ObisErrorType obisErrorType) {
        // An empty text marks the cases handled inline: field errors are set on the layout and
        // move the focus, and no toast is shown.
        String errorText = "";
        switch (obisErrorType) {
            case OTHER_OBIS_ERROR:
                errorText = getString(R.string.obis_error_validate_transfer);
                break;
            case HTTP_ERROR:
                errorText = getString(R.string.obis_error_no_connection);
                break;
            // The error stays on the field until that field's text changes and the watcher clears
            // it.
            case BANKCODE_INVALID:
                editBlzLayout.setError(getString(R.string.iban_convert_bankcode_error));
                editBlz.requestFocus();
                break;
            case ACCOUNTNUMBER_INVALID:
                editKtoNrLayout.setError(getString(R.string.iban_convert_accountnumber_error));
                editKtoNr.requestFocus();
                break;
            // Any other error type falls back to a generic message.
            default:
                errorText = getString(R.string.obis_error_unkown);
                break;
        }
        if (!errorText.isEmpty()) {
            Toast.makeText(getActivity(), errorText, Toast.LENGTH_LONG).show();
        }
    }

    private final TextWatcher validateInputWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // The reference comparison works because each field returns its own live Editable, the
            // same object passed here. Only the edited field's error is cleared, so typing in the
            // bank code leaves an account-number error in place.
            if (s == editKtoNr.getText()) {
                editKtoNrLayout.setError(null);
            } else if (s == editBlz.getText()) {
                editBlzLayout.setError(null);
            }
            validateInputData();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    };

    /**
     * The button is enabled only when all three checks pass; for example, a valid account number
     * and bank code with the box unticked gives false. Called from the text watcher, the checkbox
     * listener and onViewCreated.
     */
    private void validateInputData() {
        String ktoNr = editKtoNr.getText().toString();
        String blz = editBlz.getText().toString();

        boolean ktoNrOK = core.validateAccountNumberInput(ktoNr);
        boolean blzOK = core.validateBankCodeInput(blz);
        boolean checkboxOK = cbLegal.isChecked();

        boolean buttonEnabled = ktoNrOK && blzOK && checkboxOK;
        convertBtn.setEnabled(buttonEnabled);
    }

    /**
     * Storage failures are swallowed so toggling never interrupts the UI; the consent is then
     * simply not persisted.
     */
    private void setIbanZustimmung(boolean zustimmung) {
        try {
            DefaultKeyValueDbAdapter.getInstance().saveBooleanValue("zustimmung", zustimmung);
        } catch (SFSQLiteException e) {
            // if an Exception occours that is no reason to get trapped
        }
    }

    /**
     * Defaults to false when nothing is stored, and a storage failure also yields false, so the
     * user has to tick the box again.
     */
    private boolean getIbanZustimmung() {
        try {
            return DefaultKeyValueDbAdapter.getInstance().loadBooleanValue(app.strings.O.a(10331), false);
        } catch (SFSQLiteException e) {
            return false;
            // if an Exception occours that is no reason to get trapped
        }
    }


}
