/*
 * Runs the SMS-code step of onboarding: it shows the phone number, takes the code the user typed,
 * and sends it with the session id to register a participant or, if a registration already exists,
 * to update its phone hash. Phone number and session id come from the fragment arguments, the
 * saved state, or the host's Callbacks when the page becomes visible. A Timer shows the "SMS not
 * delivered" controls after a delay. Server results lead to success, to a confirm-overwrite area
 * on 409, or to a new phone validation. The registration field is shared between the request
 * builders and their async callbacks.
 */
package com.jaldavik.mobile.android.handy2handy.onboarding.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jaldavik.mobile.android.base.app.BaseFragment;
import com.jaldavik.mobile.android.base.app.LoginManager;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.lib.UIBaseUtils;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.base.tracking.TrackingScreen;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;
import com.jaldavik.mobile.android.handy2handy.KwittBankAccess;
import com.jaldavik.mobile.android.handy2handy.KwittBankAccount;
import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.ServiceResponseCallbacks;
import com.jaldavik.mobile.android.handy2handy.SharedPrefs;
import com.jaldavik.mobile.android.handy2handy.communication.response.BaseResponse;
import com.jaldavik.mobile.android.handy2handy.communication.response.RegistrationResponse;
import com.jaldavik.mobile.android.handy2handy.communication.response.ValidationResponse;
import com.jaldavik.mobile.android.handy2handy.model.NotificationTarget;
import com.jaldavik.mobile.android.handy2handy.model.Registration;
import com.jaldavik.mobile.android.handy2handy.setting.SettingsActivity;
import com.jaldavik.mobile.android.handy2handy.utils.H2HToast;

import java.util.Timer;
import java.util.TimerTask;

public class VerifySMSCodeFragment extends BaseFragment {
	/**************************************************************************
	 * Constants
	 */
	public static final String TAG = LogUtils.getLogTag(VerifySMSCodeFragment.class);

    /**
     * Delay in milliseconds (10 s) before startNoSmsTimer shows the not-delivered controls.
     */
    private static final long TIMER_DELAY = 10000L;
	/**************************************************************************
	 * Members
	 */
	private String phoneNumber = app.strings.O.a(10361);
	/**
	 * Session id from the phone validation step; it is sent with every register or update request
	 * and replaced when revalidatePhoneNumberWhenExpired succeeds.
	 */
	private String sessionId = app.strings.O.a(10361);
	private ProgressDialog progressDialog;
	/**
	 * Sent with every register or update request. It becomes true after a 409 shows the confirm
	 * area and goes back to false only when the code is submitted from the keyboard's Done action,
	 * not from the Continue button.
	 */
	private boolean forceOverwrite;
	/**
	 * Set by getRegistration and read again by the async callbacks, which write the participant id
	 * into it.
	 */
	private Registration registration;
	private String smsCode = app.strings.O.a(10361);
	private Callbacks callbacks;
    /**
     * Recreated by startNoSmsTimer and cancelled when the page is hidden or the flow leaves code
     * entry.
     */
    private Timer noSmsTimer;
	/**************************************************************************
	 * UI Elements
	 */
	private EditText smsCodeInputField;
	private LinearLayout smsCodeValidationErrorInfo;
	private Button btnContinue;
	private Button btnCancel;
    private TextView btnSmsNotDelivered;
    private TextView smsNotDeliveredLabel;
	private TextView mobileNumberEditText;
	private TextView phoneNumberEditText;
	private LinearLayout smsInputArea;
	private LinearLayout confirmInvalidationArea;
	private ImageView onboardingIndicator;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Use the container activity as callbacks if it implements the interface
		if (context instanceof Callbacks) {
			// If the host does not implement Callbacks, this field stays null.
			callbacks = (Callbacks) context;
		}
	}
	/**************************************************************************
	 * Lifecycle
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Arguments take precedence, and saved state is read only when there are no arguments. A
		// missing key leaves the field null, because Bundle.getString returns null for it.
		Bundle bundle = getArguments();
		if (bundle != null) {
			phoneNumber = bundle.getString("PHONE_NUMBER");
			sessionId = bundle.getString("VALIDATION_RESPONSE_SESSION_ID");
		} else if (savedInstanceState != null) {
			phoneNumber = savedInstanceState.getString("PHONE_NUMBER");
			sessionId = savedInstanceState.getString("VALIDATION_RESPONSE_SESSION_ID");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// These keys match the ones onCreate reads back.
		outState.putString("VALIDATION_RESPONSE_SESSION_ID", sessionId);
		outState.putString("PHONE_NUMBER", phoneNumber);
	}

	@Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // When the page becomes visible, it takes the phone number and session id from the host,
        // which replaces any argument values. It then rebuilds the UI and restarts the timer.
        // initUi uses the views from onCreateView, so this branch relies on the view already
        // existing.
        if (isVisibleToUser) {
            if (getActivity() instanceof Callbacks) {

				final ScrollView scrollview = (ScrollView) getActivity().findViewById(R.id.h2h_onbaording_scrollview);
				// Posting runs the scroll after layout, so the newly shown page starts at its top.
				scrollview.post(new Runnable() {
					public void run() {
						if (scrollview != null)
							scrollview.fullScroll(ScrollView.FOCUS_UP);
					}
				});

				Callbacks callbacks = (Callbacks) getActivity();
				phoneNumber = callbacks.getPhoneNumber();
				sessionId = callbacks.getSessionId();
				initUi();
	            btnSmsNotDelivered.setVisibility(View.INVISIBLE);
	            smsNotDeliveredLabel.setVisibility(View.INVISIBLE);
	            startNoSmsTimer();
            }
        } else {
            // Hiding the page stops a pending reveal, so the not-delivered controls do not appear
            // on a page the user has left.
            if (noSmsTimer != null) {
                noSmsTimer.cancel();
                noSmsTimer.purge();
            }
		}
        // trackFragmentScreen only tracks when the page is both visible and resumed, so it is
        // called here and in onResume to catch whichever happens last.
        trackFragmentScreen();
    }

    private void startNoSmsTimer() {
        // A cancelled Timer cannot schedule again, so the old one is cancelled and a new one is
        // created. This leaves at most one reveal pending.
        if (noSmsTimer != null) {
            noSmsTimer.cancel();
            noSmsTimer.purge();
        }
        noSmsTimer = new Timer();
        noSmsTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's own thread, so views are changed only through
                // runOnUiThread. The null check skips the reveal once the fragment is detached.
                if (getActivity() != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            btnSmsNotDelivered.setVisibility(View.VISIBLE);
                            smsNotDeliveredLabel.setVisibility(View.VISIBLE);
                            final ScrollView scrollview = (ScrollView) getActivity().findViewById(R.id.h2h_onbaording_scrollview);
                            // Scrolls to the bottom so the controls just made visible are on
                            // screen.
                            scrollview.post(new Runnable() {
                                public void run() {
                                    if (scrollview != null)
                                        scrollview.fullScroll(ScrollView.FOCUS_DOWN);
                                    if (scrollview != null)
                                        scrollview.fullScroll(ScrollView.FOCUS_DOWN);
                                }
                            });
                        }
                    });
            }
        }, TIMER_DELAY);
    }

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_onboarding_verify_sms_code, container, false);
		smsCodeInputField = (EditText) view.findViewById(R.id.tie_h2h_sms_code_input_field);
		smsCodeValidationErrorInfo = (LinearLayout) view.findViewById(R.id.h2h_sms_code_validation_error_info);
		mobileNumberEditText = (TextView) view.findViewById(R.id.h2h_sms_code_mobile_number);
		btnContinue = (Button) view.findViewById(R.id.wizard_button_next);
		btnCancel = (Button) view.findViewById(R.id.wizard_button_previous);
        btnSmsNotDelivered = (TextView) view.findViewById(R.id.h2h_sms_not_delivered);
        smsNotDeliveredLabel = (TextView) view.findViewById(R.id.h2h_sms_not_delivered_label);
		phoneNumberEditText = (TextView) view.findViewById(R.id.h2h_sms_code_phonenumber);
		smsInputArea = (LinearLayout) view.findViewById(R.id.h2h_sms_code_input_area);
		confirmInvalidationArea = (LinearLayout) view.findViewById(R.id.h2h_confirm_invalidation_area);
		onboardingIndicator = (ImageView) view.findViewById(R.id.iv_onboarding_indicator);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();

		// After a login timeout it returns before creating the dialog, building the UI, tracking
		// or starting the timer.
		if (LoginManager.getInstance().isTimeout()) {
			return;
		}
		progressDialog = new ProgressDialog(getActivity());
		initUi();
		trackFragmentScreen();

		// Here the timer starts only when the host is SettingsActivity; in other hosts
		// setUserVisibleHint starts it.
		if (getActivity() instanceof SettingsActivity)
            startNoSmsTimer();
	}

	@Override
	public void onPause() {
		// Dismissing on pause keeps the dialog from outliving the window.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		super.onPause();
	}

	/**************************************************************************
	 * User Requests
	 */
	private void initUi() {
		// initUi can run more than once, from onResume and setUserVisibleHint; each call just sets
		// the texts again and replaces the listeners.
		phoneNumberEditText.setEnabled(false);
		phoneNumberEditText.setText(phoneNumber);
		mobileNumberEditText.setText(getString(R.string.h2h_sms_code_mobile_number, phoneNumber));

		// Any editor action on the number text hides the validation error, and returning true
		// consumes the action.
		mobileNumberEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

				smsCodeValidationErrorInfo.setVisibility(View.GONE);
				return true;
			}
		});
		smsCodeInputField.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			/**
			 * Starts validation on android keyboards when the "DONE" key is
			 * pressed
			 */
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

				// Only the Done action submits, and it clears forceOverwrite first. Returning
				// false lets the framework still apply its default handling for the action.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					forceOverwrite = false;
					registerParticipant();
				}
				return false;
			}
		});

		btnContinue.setText(R.string.h2h_btn_text_continue);
		btnContinue.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				// Continue keeps the current forceOverwrite, so after a 409 this sends the
				// overwrite request.
				registerParticipant();
			}
		});

		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				UIBaseUtils.hideKeyboard(smsCodeInputField, getActivity());
				// Uses the callbacks field set in onAttach.
				callbacks.abortPhoneValidation();
				TrackingUtils.track(TrackingEvent.H2_RG_SMS_CODE_ABBRECHEN);
			}
		});

        btnSmsNotDelivered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIBaseUtils.hideKeyboard(smsCodeInputField, getActivity());
                // Goes back to phone-number entry so a new SMS can be requested.
                callbacks.callValidatePhoneNumberFragment();
                TrackingUtils.track(TrackingEvent.H2_RG_SMS_CODE_ERNEUT_VERSUCHEN);
            }
        });

		onboardingIndicator.setImageDrawable(getResources().getDrawable(R.drawable.onboarding_indicator_step_3, null));
	}

	/**
	 * Checks run in this order: bank account and access are present, the registration data is
	 * complete, and the SMS code format is valid. Each failure shows a toast and sends nothing. If
	 * the manager already has a registration, it hands off to updatePhoneHash; otherwise it sends
	 * a registration request.
	 */
	private void registerParticipant() {

		smsCode = smsCodeInputField.getText().toString();
		KwittBankAccount actualBankAccount = GiroPayManagerImpl.getInstance().getActualBankAccount();
		KwittBankAccess actualBankAccess = GiroPayManagerImpl.getInstance().getAccessForBankAccount(actualBankAccount);
		if (actualBankAccount == null || actualBankAccess == null) {
			H2HToast.showImportantToast(SFApplication.getContext(), R.string.h2h_internal_error_registration_data);
		} else {
			registration = getRegistration(actualBankAccount, actualBankAccess);
			if (registration == null) {
				H2HToast.showImportantToast(SFApplication.getContext(), R.string.h2h_internal_error_registration_data);
			} else {
				if (!GiroPayManagerImpl.getInstance().isSmsCodeFormatValid(smsCode)) {
					H2HToast.showImportantToast(SFApplication.getContext(), R.string.h2h_sms_code_format_error);
				} else {
					if (GiroPayManagerImpl.getInstance().hasRegistration()) {
						updatePhoneHash();
					} else {
						progressDialog.setMessage(getString(R.string.h2h_registration_takes_place));
						progressDialog.show();
						GiroPayManagerImpl.getInstance().registerParticipantRequest(
								new ServiceResponseCallbacks.ErrorHandling(getActivity()) {

									@Override
									public void onSuccess(BaseResponse baseResponse) {

										if (baseResponse instanceof RegistrationResponse) {
											RegistrationResponse registrationResponse = (RegistrationResponse) baseResponse;
											String participantId = registrationResponse.getParticipantId();
											if (participantId != null) {
												// After a participant id arrives, false is stored
												// under the token-changed key.
												SharedPrefs.getInstance(getActivity()).store("KEY_GCM_REG_TOKEN_CHANGED", false);
												// On a 303 the id is kept on the registration and
												// the flow goes on to updatePhoneHash, which shows
												// the dialog again. The return skips the hide below.
												if (baseResponse.getHttpResponseCode() == 303) {
													registration.setId(participantId);
													updatePhoneHash();
													return;
												} else {
													registration.setId(participantId);
													continueWithSuccessfulRegistration();
													UIBaseUtils.hideKeyboard(smsCodeInputField, getActivity());
												}
											}
										}
										// Also reached when the response is not a
										// RegistrationResponse or carries no id. In that case only
										// the dialog is hidden.
										progressDialog.hide();
									}

									@Override
									protected void showErrorToasts(BaseResponse baseResponse, int httpErrorCode) {
										// do not show all errors because they are handled below in onFail
										if (httpErrorCode != 409) {
											super.showErrorToasts(baseResponse, httpErrorCode);
										}
									}

									@Override
									public void onFail(int httpErrorCode, BaseResponse baseResponse) {
										progressDialog.hide();

										// 403, 404, 410 and 429 start a new validation for the
										// same number, which yields a fresh session id. 409 asks
										// the user to confirm overwriting. Any other code resets
										// the input text.
										if (httpErrorCode == 404 || httpErrorCode == 403 ||
												httpErrorCode == 410 || httpErrorCode == 429) {
											revalidatePhoneNumberWhenExpired();
										} else if (httpErrorCode == 409) {
											continueWithConfirmValidation();
										} else {
											smsCodeInputField.setText(app.strings.O.a(13635));
										}
									}
								}, sessionId, registration, forceOverwrite);
					}
				}
			}
		}
	}

	private void updatePhoneHash() {

		// Repeats the account and code-format checks, because a 303 leads here directly from the
		// registration callback.
		smsCode = smsCodeInputField.getText().toString();
		KwittBankAccount actualBankAccount = GiroPayManagerImpl.getInstance().getActualBankAccount();
		KwittBankAccess actualBankAccess = GiroPayManagerImpl.getInstance().getAccessForBankAccount(actualBankAccount);
		if (actualBankAccount == null || actualBankAccess == null) {
			H2HToast.showImportantToast(SFApplication.getContext(), R.string.h2h_internal_error);
		} else if (!GiroPayManagerImpl.getInstance().isSmsCodeFormatValid(smsCode)) {
			H2HToast.showImportantToast(SFApplication.getContext(), R.string.h2h_sms_code_format_error);
		} else {
			// The id is captured before getRegistration overwrites the field. For example, after a
			// 303 set the id to "p1", a rebuilt registration with no id gets "p1" from the step
			// below.
			final String participantId = registration != null ? registration.getId() : null;
			registration = getRegistration(actualBankAccount, actualBankAccess);
			if (registration == null) {
				H2HToast.showImportantToast(SFApplication.getContext(), R.string.h2h_internal_error_registration_data);
				// The dialog is hidden here because on the 303 path it is still showing.
				progressDialog.hide();
				return;
			}
			// After a 303 nothing is stored yet, so the rebuilt registration takes the id it gave.
			if (registration.getId() == null) {
				registration.setId(participantId);
			}
			progressDialog.setMessage(getString(R.string.h2h_registration_takes_place));
			progressDialog.show();
			GiroPayManagerImpl.getInstance().updatePhoneHashRequest(new ServiceResponseCallbacks.ErrorHandling(getActivity()) {

				@Override
				public void onSuccess(BaseResponse baseResponse) {

					if (baseResponse instanceof RegistrationResponse) {

						// Any RegistrationResponse counts as success; no participant id is checked
						// on this path.
						continueWithSuccessfulRegistration();
						UIBaseUtils.hideKeyboard(smsCodeInputField, getActivity());
					}
					progressDialog.hide();
				}

				@Override
				protected void showErrorToasts(BaseResponse baseResponse, int httpErrorCode) {
					// do not show all errors because they are handled below in onFail
					if (httpErrorCode != 409) {
						super.showErrorToasts(baseResponse, httpErrorCode);
					}
				}

				@Override
				public void onFail(int httpErrorCode, BaseResponse baseResponse) {
					progressDialog.hide();

					// Errors are routed the same way as in registerParticipant.
					if (httpErrorCode == 404 || httpErrorCode == 403 ||
							httpErrorCode == 410 || httpErrorCode == 429) {
						revalidatePhoneNumberWhenExpired();
					} else if (httpErrorCode == 409) {
						continueWithConfirmValidation();
					} else {
						smsCodeInputField.setText(app.strings.O.a(13642));
					}
				}
			}, sessionId, registration, forceOverwrite);
		}
	}

	/**
	 * Takes the manager's stored registration, or builds a new one from the bank data, and writes
	 * the current smsCode and phoneNumber onto it. It assigns the field as a side effect, so the
	 * field can hold an incomplete registration even when this returns null.
	 */
	private Registration getRegistration(KwittBankAccount actualBankAccount, KwittBankAccess actualBankAccess) {

		registration = GiroPayManagerImpl.getInstance().getRegistration();
		if (registration == null) {
			// createNewRegistration assigns the field itself rather than returning a value.
			createNewRegistration(actualBankAccount, actualBankAccess);
		}
		registration.setSmsCode(smsCode);
		registration.setPhoneNumber(phoneNumber);
		if (isRegistrationDataValid(registration)) {
			return registration;
		} else {
			return null;
		}
	}

	private void createNewRegistration(KwittBankAccount bankAccount, KwittBankAccess bankAccess) {

		registration = new Registration();
		// With missing bank data the new registration stays empty, so isBankAccountDataValid fails
		// and getRegistration returns null.
		if (bankAccount == null || bankAccess == null) {
			return;
		}

		registration.setBankId(GiroPayManagerImpl.getInstance().createBankId(bankAccount, bankAccess));
		registration.setPublicForAll(false);
		registration.setIban(bankAccount.getIban());
		registration.setBic(bankAccount.getBic());
		registration.setName(bankAccount.getOwner());
		// Each new registration gets its own random secret.
		registration.setSecret(Registration.createSecureRandomSecret());
		NotificationTarget notificationTarget = getNotificationTarget();

		if (notificationTarget != null) {
			registration.setNotificationTarget(notificationTarget);
		}

		// Resets the stored first-send-money flag for the new registration. An SQLite failure is
		// caught and ignored, so registration goes on.
		try {
			GiroPayManagerImpl.getInstance().getPersistanceProvider().saveDidFirstSendMoneyTransaction(false);
		} catch (SFSQLiteException e) {
		}
	}

	private boolean isRegistrationDataValid(Registration registration) {

		return registration != null && isBankAccountDataValid(registration);
	}

	private boolean isBankAccountDataValid(Registration registration) {

		// Only the bank fields are checked; phone number, SMS code, secret and notification target
		// are not.
		return registration.getBankId() != null &&
				registration.getIban() != null &&
				registration.getBic() != null &&
				registration.getName() != null;
	}

	private NotificationTarget getNotificationTarget() {

		// Reads the target from the registration field. When called from createNewRegistration
		// that is the new, empty registration, so a new target is built.
		NotificationTarget target = registration.getNotificationTarget();
		String token = GiroPayManagerImpl.getInstance().getGcmProvider().getRegistrationToken();
		String productId = GiroPayManagerImpl.getInstance().getGcmProvider().getProductId();

		// Without a token or product id it returns null, and the registration is left without a
		// notification target.
		if (token == null || productId == null) {
			return null;
		}

		if (target == null) {
			target = new NotificationTarget();
			target.setOs("ANDROID");
			target.setDeviceToken(token);
			target.setProductId(productId);
		}
		return target;
	}
	/**************************************************************************
	 * Callbacks
	 */
	public interface Callbacks {

		void callValidatePhoneNumberFragment();

		void callOnSuccessfulRegistration();

		String getPhoneNumber();

		String getSessionId();

		void abortPhoneValidation();
	}
	/**************************************************************************
	 * Helper
	 */
	private void continueWithSuccessfulRegistration() {

        // Cancels the timer so the not-delivered controls do not appear after the flow moves on.
        if (noSmsTimer != null)
            noSmsTimer.cancel();
		// The registration is stored in the manager before the host is told of success.
		GiroPayManagerImpl.getInstance().setRegistration(registration);
		callbacks.callOnSuccessfulRegistration();
	}

	private void continueWithConfirmValidation() {

        if (noSmsTimer != null)
            noSmsTimer.cancel();
		confirmInvalidationArea.setVisibility(View.VISIBLE);
		smsInputArea.setVisibility(View.GONE);
		smsCodeValidationErrorInfo.setVisibility(View.GONE);
		// The next submit with Continue sends the overwrite flag.
		forceOverwrite = true;
		UIBaseUtils.hideKeyboard(smsCodeInputField, getActivity());
	}

	private void revalidatePhoneNumberWhenExpired() {
		GiroPayManagerImpl.getInstance().validatePhoneNumberRequest(new ServiceResponseCallbacks.ErrorHandling(getActivity()) {

			@Override
			public void onSuccess(BaseResponse baseResponse) {

				progressDialog.hide();
				// The new session id is used by the next submit, together with the code from the
				// SMS this request triggers.
				sessionId = ((ValidationResponse) baseResponse).getSessionId();
				smsCodeValidationErrorInfo.setVisibility(View.GONE);
			}

			@Override
			public void onFail(int httpErrorCode, BaseResponse baseResponse) {
				progressDialog.hide();
			}
		}, phoneNumber);
	}
	/**************************************************************************
	 * Tracking
	 */
	private void trackFragmentScreen() {

		// Tracking happens only when the page is both visible and resumed. The phone-number-update
		// flow is recognised by a true KEY_UPDATE_PHONE_NUMBER argument.
		if (getUserVisibleHint() && isResumed()) {
			if (getArguments() != null && getArguments().containsKey("KEY_UPDATE_PHONE_NUMBER") &&
					getArguments().getBoolean("KEY_UPDATE_PHONE_NUMBER")) {
				TrackingUtils.track(TrackingScreen.H2_TEL_AENDERN_SMS_CODE);
			} else {
				TrackingUtils.track(TrackingScreen.H2_REG_SMSCODE);
			}
		}
	}
}
