/*
 * Models one server error entry and maps its code to a localized string resource. fromJson turns a
 * JSON array of error objects into ResponseError instances. getErrorStringResId picks the message
 * for a known code and falls back to a generic message for anything else.
 */
package com.jaldavik.mobile.android.handy2handy.communication.response;

import com.jaldavik.mobile.android.handy2handy.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringTable;

public class ResponseError {

	public static final String CODE_VALIDATION_MAX_TRIES = "h2h.phoneValidation.max";
	public static final String CODE_REGISTRATION_MAX_TRIES = "h2h.registration.max";
	public static final String CODE_REGISTRATION_CODE_INVALID = "h2h.registration.wrongCode";
	public static final String CODE_AUTH_SIGNATURE_INVALID = "h2h.auth.invalidSignature";
	public static final String CODE_REGISTRATION_SMS_NOT_SENT = "h2h.phoneValidation.sms.unavailable";
	public static final String CODE_REGISTRATION_NUMBER_BLOCKED = "h2h.registration.locked";
	public static final String CODE_JSON_INVALID = "h2h.generic.json";

	public static final String CODE_UPDATE_HASH_UNCHANGED = "h2h.changePhoneHash.unchanged";

	public static final String CODE_REGISTRATION_BANK_CHANGE_BLOCKED = "h2h.participant.restrictedBankIdUpdate";

	public static final String CODE_AUTH_ID_INVALID = "h2h.auth.invalidId";

	public static final String CODE_CLIENT_BLOCKED = "h2h.version.genericKillSwitch";

	public static final String CODE_TX_ANON_EXISTS = "h2h.tx.anon.exists";

	public static final String QUALIFIER_UNEXPECTED = "UNEXPECTED";

	public static final String QUALIFIER_TRYAGAIN = "SERVER";

	public static final String QUALIFIER_VALIDATION = "VALIDATION";

	public static final String QUALIFIER_VERSION = "VERSION";

	public static final String QUALIFIER_CLIENT = "WEBAPP";

	public static final String QUALIFIER_AUTH = "AUTHORIZATION";

	/**
	 * Set by fromJson: qualifier and code are required in each entry, and text defaults to an
	 * empty string.
	 */
	public String qualifier;
	public String code;
	public String text;

	/**
	 * Any element that is not an object, or that lacks the qualifier or code key, throws
	 * JSONException and aborts the whole list. BaseResponse then treats the body as having no
	 * errors.
	 */
	public static List<ResponseError> fromJson(String responseErrorJsonString)
			throws JSONException {

		List<ResponseError> errors = new ArrayList<>();

		JSONArray errorArray = new JSONArray(responseErrorJsonString);
		for (int i = 0; i < errorArray.length(); i++) {
			JSONObject object = errorArray.getJSONObject(i);
			ResponseError error = new ResponseError();
			error.qualifier = object.getString(StringTable.get(848));
			error.code = object.getString("code");
			error.text = object.optString("text", "");

			// Codes wrapped in braces are unwrapped so the switch below can match them:
			// "{h2h.auth.invalidId}" becomes "h2h.auth.invalidId", and "{}" becomes an empty
			// string.
			if (error.code.startsWith("{") && error.code.endsWith("}")) {
				error.code = error.code.substring(1,
						error.code.length() - 1);
			}
			errors.add(error);
		}

		return errors;
	}

	/**
	 * Matching is exact and case-sensitive, and any code not listed falls through to the generic
	 * error string. CODE_CLIENT_BLOCKED maps to the deactivation message instead of an h2h_service
	 * string.
	 */
	public int getErrorStringResId() {
		switch (this.code) {
		case CODE_REGISTRATION_SMS_NOT_SENT:
			return R.string.h2h_service_h2h_phoneValidation_sms_unavailable;
		case CODE_REGISTRATION_CODE_INVALID:
			return R.string.h2h_service_h2h_registration_wrongCode;
		case CODE_AUTH_SIGNATURE_INVALID:
			return R.string.h2h_service_h2h_auth_invalidSignature;
		case CODE_REGISTRATION_NUMBER_BLOCKED:
			return R.string.h2h_service_h2h_registration_locked;
		case CODE_VALIDATION_MAX_TRIES:
			return R.string.h2h_service_h2h_phoneValidation_max;
		case CODE_REGISTRATION_MAX_TRIES:
			return R.string.h2h_service_h2h_registration_max;
		case CODE_JSON_INVALID:
			return R.string.h2h_service_h2h_generic_json;
		case CODE_UPDATE_HASH_UNCHANGED:
			return R.string.h2h_service_h2h_changePhoneHash_unchanged;
		case CODE_REGISTRATION_BANK_CHANGE_BLOCKED:
			return R.string.h2h_service_h2h_participant_restrictedBankIdUpdate;
		case CODE_TX_ANON_EXISTS:
			return R.string.h2h_service_h2h_tx_anon_exists;
		case CODE_AUTH_ID_INVALID:
			return R.string.h2h_service_h2h_auth_invalidId;
		case CODE_CLIENT_BLOCKED:
			return R.string.kwitt_deactivated_default_message;

		default:
			return R.string.h2h_service_other_error;
		}
	}
}
