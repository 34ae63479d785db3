/*
 * Sets up an account alarm by pairing a bank account with a device token read from a QR code. A
 * fragment asks for a scan, which runs the ZXing CaptureActivity after camera permission is
 * granted. onActivityResult matches the scanned code to a stored account, asks for a PIN through
 * PinEingabe if the account has none, and then calls startRegistration. startRegistration queues a
 * RegistrationTask whose ResultHandler shows success or errors and switches to the registration
 * fragment. selectedAccount and deviceToken carry state from the scan result to the later PIN
 * result, and registrationTask is shared between the start method and the handler.
 */
package com.jaldavik.smob.android.alarm;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.google.zxing.client.android.CaptureActivity;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.smob.android.PinEingabe;
import com.jaldavik.smob.android.alarm.response.ChangeDeviceTokenResponse;
import com.jaldavik.smob.android.alarm.response.ErrorResponse;
import com.jaldavik.smob.android.alarm.response.Response;
import com.jaldavik.smob.android.alarm.response.ResponseCode;
import com.jaldavik.smob.android.app.StarMoneyFragmentActivity;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.AccountEvent;
import unnamed.AccountRegistry;
import unnamed.AccountUtils;
import unnamed.AlarmFragments;
import unnamed.AlarmRequest;
import unnamed.AlarmRequestBase;
import unnamed.BackPressListener;
import unnamed.BankAccount;
import unnamed.BankingException;
import unnamed.DeviceDeleteRequest;
import unnamed.DeviceRegistrationRequest;
import unnamed.DeviceRequest;
import unnamed.DeviceUtil;
import unnamed.EventDispatcher;
import unnamed.Log2;
import unnamed.PermissionRequest;
import com.jaldavik.smob.android.R;
import unnamed.RegistrationFragments;
import unnamed.RegistrationTask;
import unnamed.ServerResult;
import unnamed.StringUtils;

public class AlarmRegistration extends StarMoneyFragmentActivity implements AlarmFragments.AlarmListener, RegistrationFragments.RegistrationListener {
	private final static String LOG_TAG = Log2.tag(AlarmRegistration.class);
	private BankAccount selectedAccount = null;
	private String deviceToken = null;
	private RegistrationTask registrationTask;
	private BackPressListener currentFragment;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.kontowecker_einrichten);
		setContentView(R.layout.fragment_container_root);
		AccountUtils.init(this);
		if (currentFragment == null) {
			currentFragment = AlarmFragments.newInstance(getApplicationContext());
		}
		currentFragment = currentFragment;
		getSupportFragmentManager().beginTransaction().replace(R.id.main_fragment_container_id, currentFragment).commit();
	}

	@Override
	public void onScanRequested(final int width, final int height) {
		((SFApplication) getApplicationContext()).getPermissionHelper().executeAfterPermissions(this, new PermissionRequest(this) {

			@Override
			public void onGranted() {
				Intent intent = new Intent(getApplicationContext(), CaptureActivity.class);
				intent.setAction("com.google.zxing.client.android.SCAN");
				intent.putExtra("PROMPT_MESSAGE", getString(R.string.kontowecker_qr_hint));
				intent.putExtra("SCAN_WIDTH", width);
				intent.putExtra("SCAN_HEIGHT", height);
				startActivityForResult(intent, 1);
			}
		}, 0, new String[] { PermissionRequest.CAMERA_PERMISSION }, PermissionRequest.DEFAULT_OPTIONS);
	}

	@Override
	public void onFinished() {
		finish();
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
		// Request code 1 is the QR scan and 666 is the PIN entry started below.
		if (requestCode == 1) {
			if (intent != null && intent.hasExtra("SCAN_RESULT")) {
				final String contents = intent.getStringExtra("SCAN_RESULT");
				if (contents != null) {
					// four '|'-separated parts, the first one is the device token
					final String[] parts = contents.split("\\|");
					if (parts != null && parts.length == 4) {
						// Cleared before each match so an account from an earlier scan is never
						// reused.
						selectedAccount = null;
						for (BankAccount candidate : AccountRegistry.accountStore.accounts) {
							if (!StringUtils.isValid(candidate.getBankCode())) {
								continue;
							}
							String accountId = candidate.details.id;
							try {
								String hash = DeviceUtil.hash(accountId.getBytes());
								// The scanned parts are token|hash|bankCode|bankIdentifier. For
								// example, "T|H|B|I" selects the first account whose id hashes to
								// H and whose bank code is B or whose bank identifier is I.
								// Accounts without a valid bank code are skipped.
								if (hash.equals(parts[1]) && (parts[2].equals(candidate.getBankCode()) || parts[3].equals(candidate.getBankIdentifier()))) {
									selectedAccount = candidate;
									break;
								}
							} catch (NoSuchAlgorithmException e) {
								// A hashing failure only skips that account; the search goes on
								// with the next one.
								Log2.error(LOG_TAG, "NoSuchAlgorithmException", e);
							}
						}

						if (selectedAccount != null) {
							// Kept in a field because when a PIN is needed, registration starts
							// later from the 666 result.
							this.deviceToken = parts[0];
							if (selectedAccount.getPin() == null) {
								Intent pinCheckIntent = new Intent(getApplicationContext(), PinEingabe.class);
								pinCheckIntent.putExtra("INTENT_EXTRA_BENUTZERKENNUNG", selectedAccount.getUserId());
								pinCheckIntent.putExtra("INTENT_EXTRA_ZWECK", getString(R.string.pin_input_kontowecker_registration));
								pinCheckIntent.putExtra("INTENT_EXTRA_INPUTRULES", selectedAccount.getInputRules());
								startActivityForResult(pinCheckIntent, 666);
							} else {
								startRegistration(selectedAccount, deviceToken);
							}
							return;
						}
						final String errorMessage =
								getString(R.string.qr_code_passt_nicht_zu_konten);
						Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
						return;
					}
					// Reached when the scan text does not have exactly four parts.
					showRecognitionError();
				}
			} else if (resultCode != RESULT_CANCELED) {
				showRecognitionError();
			}

		} else if (requestCode == 666) {
			if (resultCode == RESULT_OK) {
				if (selectedAccount == null) {
					Log2.warn(LOG_TAG, "Zu aktualisierender benutzer nicht mehr vorhanden");
				} else {
					final boolean persist = intent.getExtras().getBoolean("INTENT_EXTRA_SAVE_PIN");
					// Falls back to the account's current input type; the check below ignores
					// negative values and values equal to the current one.
					final int inputType = intent.getIntExtra("INTENT_EXTRA_INPUTTYPE", selectedAccount.getInputType());
					final String pin = intent.getExtras().getString("INTENT_EXTRA_PIN");
					// A PIN that should be saved is stored persistently and the account is written
					// to the store; otherwise the PIN lasts only for the session. In both cases
					// registration starts with that PIN.
					if (persist) {
						// InputType updaten
						if (inputType >= 0 && inputType != selectedAccount.getInputType()) {
							selectedAccount.setInputType(inputType);
						}
						// Pin updaten
						selectedAccount.setPin(pin, BankAccount.PinStorageMode.PERSISTANT);
						try {
							AccountRegistry.accountStore.persist(selectedAccount);
						} catch (BankingException e1) {
							uiHelper.showError(e1.getError());
						}
					} else {
						selectedAccount.setPin(pin, BankAccount.PinStorageMode.SESSION);
					}
					startRegistration(selectedAccount, this.deviceToken);

				}
			} else if (resultCode == RESULT_CANCELED) {
				Log2.debug(LOG_TAG, "PIN-Eingabe abgebrochen");
			}
		} else {
			super.onActivityResult(requestCode, resultCode, intent);
		}
	}

	private void startRegistration(final BankAccount account, final String token) {

		// Cancels an unfinished earlier task so that only the newest task's handler reports
		// results.
		if (registrationTask != null && !registrationTask.done) {
			registrationTask.cancel();
			registrationTask = null;
		}

		String serverUrl = account.serverUrl;
		// Without a stored URL one is derived from the bank code and the server type resource; on
		// success the handler saves it on the account.
		if (serverUrl == null) {
			serverUrl = AccountUtils.getServerUrl(account.getBankCode(), getString(R.string.server_type));
		}

		registrationTask = RegistrationTask.create(getApplicationContext(), serverUrl);
		registrationTask.resultHandler = new ResultHandler(account, serverUrl);

		List<AlarmRequestBase> requests = new ArrayList<AlarmRequestBase>();
		// When a token change is pending for an already registered account, a device registration
		// request carrying the old alarm id is queued before the alarm request, and toArray keeps
		// that order.
		if (AccountUtils.isTokenChangePending(getApplicationContext()) && account.isAlarmRegistered()) {
			DeviceRegistrationRequest deviceRegistrationRequest = new DeviceRegistrationRequest();
			Set<String> pushIds = new HashSet<String>();

			pushIds.add(account.deviceId);
			// The widget id resource must parse as an integer, or parseInt throws and registration
			// does not start.
			deviceRegistrationRequest.widgetId = Integer.parseInt(getString(R.string.idWidget));
			deviceRegistrationRequest.bankCode = account.getBankCode();
			deviceRegistrationRequest.alarmIds = pushIds;
			String challenge = AccountUtils.createChallenge();
			deviceRegistrationRequest.challenge = challenge;
			deviceRegistrationRequest.userId = account.getUserId();
			deviceRegistrationRequest.pin = account.getPin();
			deviceRegistrationRequest.instituteId = AccountUtils.getInstituteId(account.getBankCode());
			requests.add(deviceRegistrationRequest);
		}

		{
			AlarmRequest alarmRequest = new AlarmRequest();
			alarmRequest.osVersion = String.valueOf(Build.VERSION.SDK_INT);
			alarmRequest.widgetId = Integer.parseInt(getString(R.string.idWidget));
			alarmRequest.bankCode = account.getBankCode();
			alarmRequest.deviceToken = token;
			// Each request gets its own fresh challenge.
			alarmRequest.challenge = AccountUtils.createChallenge();
			alarmRequest.userId = account.getUserId();
			alarmRequest.pin = account.getPin();
			alarmRequest.instituteId = AccountUtils.getInstituteId(account.getBankCode());
			requests.add(alarmRequest);
		}

		// Cancelling the progress dialog only dismisses it; the queued task is not cancelled here,
		// so its results are still handled.
		setProgressCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				try {
					dialog.dismiss();
				} catch (Throwable t) {
				}

			}
		});
		showProgress(getString(R.string.kontowecker), getString(R.string.richte_kontowecker_ein));
		registrationTask.requests = requests.toArray(new AlarmRequestBase[0]);
		SFApplication.getAsyncTaskCoordinator().enqueue(registrationTask);
	}

	private void showRecognitionError() {
		final String errorMessage = getString(R.string.erkennung_fehlgeschlagen);
		Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Receives the task's completion message. It goes through every response in order and acts on
	 * each type separately, so one task can produce several toasts or messages.
	 */
	final class ResultHandler extends Handler {
		private final BankAccount account;
		private final String serverUrl;

		public ResultHandler(final BankAccount account, final String serverUrl) {
			this.account = account;
			this.serverUrl = serverUrl;
		}

		@Override
		public void handleMessage(final Message msg) {
			hideProgress();

			// With no results this only logs; the task reference is cleared only after results
			// have been processed.
			if (registrationTask.results == null) {
				Log2.error(LOG_TAG, "no result");
			} else {

				for (Response result : registrationTask.results) {
					BankAccount account = this.account;
					String serverUrl = this.serverUrl;

					if (result == null || !(result instanceof ServerResult)) {
						// Responses that are neither ServerResult nor ChangeDeviceTokenResponse,
						// null included, end up as a toast: a registration-id failure, a
						// connection error, or a generic text.
						if (result == null || !(result instanceof ChangeDeviceTokenResponse)) {
							if (result instanceof ErrorResponse) {
								ErrorResponse errorResponse = (ErrorResponse) result;
								Log2.warn(LOG_TAG, "error", errorResponse.getThrowable());
								String message;
								if (errorResponse.getThrowable() instanceof NoRegIdException) {
									message = getString(R.string.gcm_reg_nicht_moeglich);
								} else {
									message = getString(R.string.kea_connection_error);
								}
								Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
							} else {
								Toast.makeText(getApplicationContext(), "Unbekannter Fehler", Toast.LENGTH_LONG).show();
							}

						} else {
							if (result.hasError()) {
								Log2.error(LOG_TAG, "ChangeDeviceToken error! " + result.getResponseCode().toString());
							} else {
								// The pending token-change flag is cleared only when the token
								// change itself succeeded, so a failed change is tried again on
								// the next registration.
								AccountUtils.setTokenChangePending(getApplicationContext(), false);
							}
						}
					} else {
						ServerResult serverResult = (ServerResult) result;

						if (!serverResult.hasError()) {
							// The server's alarm id becomes the account's device id, and the URL
							// that was used is stored so later registrations skip the derivation.
							account.deviceId = serverResult.alarmId;
							account.serverUrl = serverUrl;
							try {
								AccountRegistry.accountStore.update(account);
							} catch (BankingException e) {
								uiHelper.showError(e.getError());
							}

							Toast.makeText(getApplicationContext(), getString(R.string.kontowecker_registrierung_erfolgreich), Toast.LENGTH_LONG)
									.show();
							currentFragment = RegistrationFragments.newInstance(getApplicationContext());
							// commitAllowingStateLoss lets the swap run even if the handler fires
							// after the activity state has been saved, where commit would throw.
							getSupportFragmentManager().beginTransaction().replace(R.id.main_fragment_container_id, currentFragment)
									.commitAllowingStateLoss();
						} else {

							AlarmRequestBase alarmRequestBase = serverResult.request;

							// Server messages or code RM9011 on a device request post an
							// AccountEvent for that user and bank code.
							if (serverResult.hasMessages() || serverResult.getResponseCode() == ResponseCode.RM9011) {
								if (alarmRequestBase instanceof DeviceRequest) {
									EventDispatcher.getInstance().post(new AccountEvent(((DeviceRequest) alarmRequestBase).userId, ((DeviceRequest) alarmRequestBase).bankCode));
								}
							}

							if (serverResult.getResponseCode() == ResponseCode.RM9006) {
								showMessage(getString(R.string.kontowecker_device_id_nicht_vorhanden));
								// For a delete request the server no longer knows the device, so
								// the stored account forgets its device id.
								if (alarmRequestBase instanceof DeviceDeleteRequest) {
									DeviceRequest deleteRequest = (DeviceRequest) alarmRequestBase;
									BankAccount ba = AccountRegistry.accountStore.find(deleteRequest.bankCode, deleteRequest.userId);
									if (ba != null) {
										ba.deviceId = null;
										try {
											AccountRegistry.accountStore.update(ba);
										} catch (BankingException e) {
											uiHelper.showError(e.getError());
										}
									}
								}
							} else {
								// The message is the response code, then a blank line and one line
								// for each message id that has text; ids without text are left
								// out.
								StringBuffer sb = new StringBuffer(serverResult.getResponseCode().toString());
								if (serverResult.hasMessages()) {
									sb.append('\n');
									for (Integer resultId : serverResult.messageIds) {
										String resultString = AccountUtils.getResultMessage(resultId);
										if (resultString != null) {
											sb.append('\n');
											sb.append(resultString);
										}
									}
								}
								showMessage(sb.toString());
							}
						}
					}
				}
				registrationTask = null;
			}
		}
	}
}
