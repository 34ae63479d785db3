/*
 * Converts an account number and bank code into an IBAN by sending one asynchronous request to the
 * OBIS service and reporting the outcome through a UiCallback. convertToIban builds the request
 * with a key and a server type read from app configuration. The nested Handler receives the
 * finished task's message, clears the shared obisTask field and maps the response onto either the
 * IBAN or an ObisErrorType. Because obisTask is the only guard, at most one conversion per
 * instance can be in flight. The two validate methods let the UI check input locally before
 * starting one.
 */
package com.jaldavik.smob.android.transfer.core;

import android.os.Handler;
import android.os.Message;

import com.jaldavik.mobile.android.base.app.PromonSaromService;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.obis.ObisClient;
import com.jaldavik.mobile.android.obis.ObisResponse;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.obis.ObisRequestAsyncTask;
import com.jaldavik.smob.android.obis.command.CalculateIbanObisCommand;

import java.util.regex.Pattern;

import app.strings.StringTable;

public class IbanConverterCore {

	private static final String TAG = LogUtils.getLogTag(IbanConverterCore.class);
	/**
	 * The account number pattern is read from the string table when the class loads. Both patterns
	 * are used with matches(), so the whole input must conform, not just a substring.
	 */
	private static final Pattern ACCOUNT_NUMBER_PATTERN = Pattern.compile(StringTable.get(13311));
	private static final Pattern BANK_CODE_PATTERN = Pattern.compile("[0-9]{8}");

	private ObisRequestAsyncTask obisTask = null;

	public interface UiCallback {
		void onIbanConvertedSuccesfully(String iban);

		void onErrorOccured(ObisErrorType errorType);
	}

	public enum ObisErrorType {
		HTTP_ERROR, TECHNICAL_ERROR, TASK_ALREADY_RUNNING, BANKCODE_INVALID, ACCOUNTNUMBER_INVALID, OTHER_OBIS_ERROR
	}

	public final void convertToIban(final UiCallback callback, final String accountNumber,
			final String bankCode) {

		if (callback == null) {
			return;
		}

		// A non-null obisTask means an earlier request has not yet reached the handler, which is
		// the only place that resets the field; a second call in the meantime gets
		// TASK_ALREADY_RUNNING and sends nothing.
		if (obisTask != null) {
			callback.onErrorOccured(ObisErrorType.TASK_ALREADY_RUNNING);
			return;
		}
		obisTask = new ObisRequestAsyncTask();

		obisTask.execute(new CalculateIbanObisCommand(new OnObisFinishedHandler(callback),
				getPrivateKey(), getServerType(),
				ObisClient.ObisClientIdentifier.ANDROID, bankCode, accountNumber));
	}

	private String getPrivateKey() {
		PromonSaromService service = new PromonSaromService();
		return service.getFields().getObisKey();
	}


	private ObisClient.ServerType getServerType() {
		ObisClient.ServerType serverType = null;

		String stringServerType = SFApplication.getInstance()
				.getApplicationContext().getString(R.string.server_type);
		// PROD selects the live server, and both STAGING and ACCEPTANCE select the staging server;
		// any other configured value leaves the result null.
		if ("PROD".equals(stringServerType)) {
			serverType = ObisClient.ServerType.SERVER_URL_LIVE;
		} else if ("STAGING".equals(stringServerType)) {
			serverType = ObisClient.ServerType.SERVER_URL_STAGING;
		}
		else if ("ACCEPTANCE".equals(stringServerType)) {
			serverType = ObisClient.ServerType.SERVER_URL_STAGING;
		}

		return serverType;
	}

	/**
	 * Validates the user input against the account number pattern.
	 * 
	 * @param enteredAccountNumber
	 *            the entered account number
	 * @return true, if the input matches
	 */
	public final boolean validateAccountNumberInput(final String enteredAccountNumber) {
		java.util.regex.Matcher matcher = ACCOUNT_NUMBER_PATTERN.matcher(enteredAccountNumber);
		return matcher.matches();
	}

	/**
	 * Validates the user input according to the Pattern [0-9]{8}
	 * 
	 * @param enteredBankCode
	 *            the entered bank code
	 * @return true, if the input matches
	 */
	public final boolean validateBankCodeInput(final String enteredBankCode) {
		java.util.regex.Matcher matcher = BANK_CODE_PATTERN.matcher(enteredBankCode);
		return matcher.matches();
	}

	private class OnObisFinishedHandler extends Handler {

		private UiCallback callback;

		public OnObisFinishedHandler(UiCallback callback) {
			this.callback = callback;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Clearing obisTask here, before the callback check, lets convertToIban start the next
			// request even when no callback would receive this result.
			if (!obisTask.isCancelled()) {
				obisTask.cancel(true);
			}
			obisTask = null;
			if (callback == null) {
				return;
			}

			final String key = StringTable.get(4010);

			// A missing message, bundle or result entry is reported as a technical error before
			// any response is read.
			if ((msg == null) || (msg.getData() == null) || !msg.getData().containsKey(key)) {
				callback.onErrorOccured(ObisErrorType.TECHNICAL_ERROR);
				return;
			}

			final ObisResponse response = (ObisResponse) msg.getData().getSerializable(key);
			if (response != null) {
				handleResponse(response);
			}
			else {
				callback.onErrorOccured(ObisErrorType.TECHNICAL_ERROR);
			}
		}

		private void handleResponse(ObisResponse response) {
			if (response.isSuccess()) {
				callback.onIbanConvertedSuccesfully(response.getIban());
			}
			else if (response.isHttpError()) {
				callback.onErrorOccured(ObisErrorType.HTTP_ERROR);
			}
			else {
				int obisReturnCode = response.getObisReturnCode();
				// Only OBIS return codes 10 and 11 have their own error types; for example code 11
				// becomes ACCOUNTNUMBER_INVALID, while any other code becomes OTHER_OBIS_ERROR.
				switch (obisReturnCode) {
				case 10:
					callback.onErrorOccured(ObisErrorType.BANKCODE_INVALID);
					break;
				case 11:
					callback.onErrorOccured(ObisErrorType.ACCOUNTNUMBER_INVALID);
					break;
				default:
					callback.onErrorOccured(ObisErrorType.OTHER_OBIS_ERROR);

				}
			}
		}

	}

}
