/*
 * Collects the string keys that the sender and receiver of an Intent use to put and read extras,
 * so both sides refer to one constant instead of repeating the literal.
 */
package com.jaldavik.mobile.android.base.lib;

/**
 * Ermöglicht das Beziehen von Strings für diverse Key-Paare für IntentExtras.
 *
 */
public final class IntentKeys {

	/**
	 * Private, so the class only serves its constants.
	 */
	private IntentKeys() {
	}

	public static final String KEY_USER = "key_benutzer";

	public static final String KEY_UCA_SUCCESS = "UCA_SUCCESS";

	public static final String KEY_UCA_RESPONSE_ERROR = "UCA_RESPONSE_ERROR";

	public static final String KEY_BRANDING_USER = "BRANDING_USER";

	public static final String KEY_BERATER_DATA_BLZ = "BERATER_DATA_BLZ";

	public static final String KEY_BERATER_DATA_PIN = "BERATER_DATA_PIN";

	public static final String KEY_BERATER_DATA_USERNAME = "BERATER_DATA_USERNAME";

	public static final String KEY_CONTENT_CLOUDINFOS = "KEY_CONTENT_CLOUDINFOS";
}
