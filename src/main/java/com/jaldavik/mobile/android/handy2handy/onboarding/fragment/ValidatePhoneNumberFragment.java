/*
 * Collects a phone number, validates it as the user types and, on continue or the keyboard's done
 * action, asks GiroPayManagerImpl to validate the number after converting it with
 * convertPhoneNumberToStandard. A successful response supplies a session id, which is passed with
 * the converted number to the host through callVerifySMSCodeFragment; cancel hides the keyboard
 * and calls abortPhoneValidation. Arguments can choose the layout, prefill the number and switch
 * between onboarding and change-number mode. The mode affects the info text, the tracking and
 * whether an unchanged number is rejected. Host callbacks are taken in onResume and the toolbar
 * host in onAttach, and both fall back to no-ops after detach.
 */
package com.jaldavik.mobile.android.handy2handy.onboarding.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.strings.StringTable;

import com.jaldavik.mobile.android.base.app.BaseFragment;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.lib.UIBaseUtils;
import com.jaldavik.mobile.android.base.tracking.TrackingScreen;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;
import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.ServiceResponseCallbacks;
import com.jaldavik.mobile.android.handy2handy.ToolbarActivity;
import com.jaldavik.mobile.android.handy2handy.communication.response.BaseResponse;
import com.jaldavik.mobile.android.handy2handy.communication.response.ValidationResponse;
import com.jaldavik.mobile.android.handy2handy.utils.H2HToast;
import com.jaldavik.mobile.android.handy2handy.utils.PhoneNumberUtils;

public class ValidatePhoneNumberFragment extends BaseFragment {

    public static final String TAG = LogUtils.getLogTag(ValidatePhoneNumberFragment.class);

    public static final String KEY_IS_ONBOARDING = "isOnboarding";
    public static final String KEY_PHONE_NUMBER = "phoneNumber";
    /**
     * Optional int argument that overrides the inflated layout.
     */
    public static final String LAYOUT_ID = "LAYOUT_ID";
    private ImageView onboardingIndicator;

    private EditText phoneNumberInputField;
    private TextView tvPhoneNumberValidationError;

    private String phoneNumberPlus49;
    /**
     * Filled from the validation response and passed on unchanged to the SMS step.
     */
    private String sessionId = null;

    /**
     * Holds the validity of the last edited text; the done action reads it to decide whether to
     * submit.
     */
    private boolean enableButton;

    private Button btnContinue;
    private Button btnCancel;

    /**
     * No-op until onResume finds a host activity that implements Callbacks.
     */
    private Callbacks callbacks = new Callbacks() {
        @Override
        public void abortPhoneValidation() {
        }

        @Override
        public void callVerifySMSCodeFragment(String sessionId, String phoneNumberInput) {
        }
    };

    /**
     * Interface that needs to be implemented by the activity, receives callback from inside this fragment.
     */
    public interface Callbacks {
        void abortPhoneValidation();

        void callVerifySMSCodeFragment(String sessionId, String phoneNumberPlus49);

    }

    private ProgressDialog progressDialog;

    /**
     * Puts a single boolean and no number or layout id, so onCreateView prefills nothing and uses
     * the default layout.
     */
    public static Bundle getArguments(boolean isOnboarding) {
        Bundle args = new Bundle();
        args.putBoolean(StringTable.get(7794), isOnboarding);
        return args;
    }

    /**
     * The number stored here is written into the input field by onCreateView.
     */
    public static Bundle getArguments(boolean isOnboarding, String phoneNumber) {
        Bundle args = new Bundle();
        args.putBoolean(KEY_IS_ONBOARDING, isOnboarding);
        args.putString(KEY_PHONE_NUMBER, phoneNumber);
        return args;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An int stored under LAYOUT_ID overrides the layout; without arguments or without that
        // key the registration layout is used. Any layout passed in must contain every id looked
        // up below.
        View v = inflater.inflate(getArguments() != null ? getArguments().getInt(LAYOUT_ID, R.layout.fragment_onboarding_register_phone_number) : R.layout.fragment_onboarding_register_phone_number, container, false);

        phoneNumberInputField = v.findViewById(R.id.tie_h2h_phone_number_input_field);
        if (getArguments() != null) {
            String phoneNumber = getArguments().getString(KEY_PHONE_NUMBER);
            if (phoneNumber != null) {
                phoneNumberInputField.setText(phoneNumber);
            }
        }
        btnContinue = (Button) v.findViewById(R.id.wizard_button_next);
        btnCancel = (Button) v.findViewById(R.id.wizard_button_previous);
        tvPhoneNumberValidationError = v.findViewById(R.id.h2h_phone_number_validation_error);

        TextView phoneNumberInfo = v.findViewById(R.id.phone_number_info);
        // Without arguments the info text stays as defined in the layout.
        if (getArguments() != null) {
            if (getArguments().getBoolean(KEY_IS_ONBOARDING, false)) {
                phoneNumberInfo.setText(getString(R.string.h2h_register_phone_number_info_onboarding));
            } else {
                phoneNumberInfo.setText(getString(R.string.h2h_register_phone_number_info));
            }
        }

        onboardingIndicator = v.findViewById(R.id.iv_onboarding_indicator);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new dialog is created on each resume and dismissed again in onPause.
        progressDialog = new ProgressDialog(getActivity());
        // The change-number title is set in both modes; without a ToolbarActivity host the no-op
        // lambda absorbs the call.
        toolbarActivity.setToolbarTitle(getString(R.string.h2h_settings_title_change_phonenumber));
        if (getActivity() instanceof Callbacks) {
            callbacks = (Callbacks) getActivity();
        }
        TextWatcher mTextEditorWatcher = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // validatePhoneNumber returns 0 for valid input and otherwise a string resource
                // id. The button uses the check with the second argument true, while the error
                // text below uses it with false.
                enableButton = PhoneNumberUtils.validatePhoneNumber(s.toString(), true) == 0;
                btnContinue.setEnabled(enableButton);
                validatePhoneNumberAndShowError(s.toString(), false);
            }
        };
        phoneNumberInputField.addTextChangedListener(mTextEditorWatcher);

        phoneNumberInputField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done submits only when the last edited text was valid. Returning false lets the
                // editor's default handling of the action run as well.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (enableButton) {
                        sendPhoneNumber();
                    }
                    enableButton = true;
                }
                return false;
            }
        });

        btnContinue.setText(R.string.h2h_btn_text_continue);
        // Sets the initial state from any prefilled text, because the watcher fires only on later
        // edits.
        btnContinue.setEnabled(PhoneNumberUtils.validatePhoneNumber(phoneNumberInputField.getText().toString(), true) == 0);
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendPhoneNumber();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIBaseUtils.hideKeyboard(phoneNumberInputField, getActivity());
                callbacks.abortPhoneValidation();
            }
        });

        trackFragmentScreen();
        onboardingIndicator.setImageDrawable(getResources().getDrawable(R.drawable.onboarding_indicator_step_2, null));
    }

    @Override
    public void onPause() {
        // Keeps the dialog from staying on screen after the fragment pauses.
        progressDialog.dismiss();
        super.onPause();
    }

    private void sendPhoneNumber() {
        UIBaseUtils.hideKeyboard(phoneNumberInputField, getActivity());
        String phoneNumberInput = phoneNumberInputField.getText().toString();
        // Validates again with the second argument true and shows any error; invalid input stops
        // here.
        if (validatePhoneNumberAndShowError(phoneNumberInput, true)) {
            phoneNumberPlus49 = GiroPayManagerImpl.getInstance().convertPhoneNumberToStandard(phoneNumberInput);
            // A missing flag counts as onboarding, so only an explicit false selects change-number
            // mode.
            boolean enrolledForTransfer = !(getArguments().getBoolean(KEY_IS_ONBOARDING, true));
            // In change-number mode an unchanged number gets a toast and no request is sent.
            // During onboarding the number is always sent; for example, re-entering the stored
            // number still registers it.
            if (newNumberEqualsPersisted(phoneNumberPlus49) && enrolledForTransfer) {
                H2HToast.showImportantToast(SFApplication.getContext(), R.string.h2h_phonenumber_has_not_changed);
            } else {
                registerPhoneNumber();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        trackFragmentScreen();
    }

    private void registerPhoneNumber() {
        progressDialog.setMessage(getString(R.string.h2h_validation_of_your_phone_number));
        // Shown until either response hides it; onPause dismisses it if the fragment pauses first.
        progressDialog.show();

        GiroPayManagerImpl.getInstance().validatePhoneNumberRequest(new ServiceResponseCallbacks.ErrorHandling(getActivity()) {
            @Override
            public void onSuccess(BaseResponse response) {
                progressDialog.hide();
                // The cast relies on the manager answering this request with a ValidationResponse.
                sessionId = ((ValidationResponse) response).getSessionId();
                callSMSVerification();
            }

            @Override
            public void onFail(int statusCode, BaseResponse errorResponse) {
                progressDialog.hide();
            }
        }, phoneNumberPlus49);
    }

    /**
     * No-op title setter until onAttach finds a ToolbarActivity host; onDetach restores it.
     */
    private ToolbarActivity toolbarActivity = (ToolbarActivity) s -> {
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ToolbarActivity) {
            toolbarActivity = (ToolbarActivity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        toolbarActivity = (ToolbarActivity) s -> {
        };
        // Fresh no-op callbacks, so a validation response arriving after detach reaches no
        // activity through callSMSVerification.
        callbacks = new Callbacks() {
            @Override
            public void abortPhoneValidation() {
            }

            @Override
            public void callVerifySMSCodeFragment(String sessionId, String phoneNumberInput) {
            }
        };
    }

    /**
     * For a non-zero result it shows that resource-id message; for 0 it hides the view as
     * INVISIBLE, which keeps its space in the layout. It returns true only for 0.
     */
    private boolean validatePhoneNumberAndShowError(String phoneNumberInput, boolean includeCountryCode) {
        int validationResult = PhoneNumberUtils.validatePhoneNumber(phoneNumberInput, includeCountryCode);

        if (validationResult != 0) {
            tvPhoneNumberValidationError.setText(validationResult);
            tvPhoneNumberValidationError.setVisibility(View.VISIBLE);
        } else {
            tvPhoneNumberValidationError.setVisibility(View.INVISIBLE);
        }
        return validationResult == 0;
    }

    /**
     * Compares the entered number with the one held by the persistence provider; a read failure
     * (SFSQLiteException) counts as a different number, so registration goes ahead.
     */
    private boolean newNumberEqualsPersisted(String entered) {
        boolean result = false;
        try {
            GiroPayManagerImpl manager = GiroPayManagerImpl.getInstance();
            String old = manager.getPersistanceProvider().getPhoneNumber();
            result = entered.equals(old);
        } catch (SFSQLiteException e) {
            result = false;
        }
        return result;
    }

    private void callSMSVerification() {
        callbacks.callVerifySMSCodeFragment(sessionId, phoneNumberPlus49);
    }

    /**
     * Here missing arguments or a missing flag count as change-number mode for tracking.
     */
    private void trackFragmentScreen() {
        if (getUserVisibleHint() && isResumed()) {
            if (getArguments() != null && getArguments().getBoolean(KEY_IS_ONBOARDING, false)) {
                TrackingUtils.track(TrackingScreen.H2_REG_TELEFONNUMMER);
            } else {
                TrackingUtils.track(TrackingScreen.H2_TELEFONNUMMER_AENDERN);
            }
        }
    }
}
