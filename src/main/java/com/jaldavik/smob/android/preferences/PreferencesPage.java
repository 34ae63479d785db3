/*
 * Lists the settings pages the preferences screen can show, each tied to the string resource id of
 * its title. Pages are passed between screens by constant name, so renaming a constant changes the
 * intent extra value.
 */
package com.jaldavik.smob.android.preferences;

import com.jaldavik.smob.android.R;

public enum PreferencesPage {
	ROOT(R.string.einstellungen),
	SUPPORT(R.string.nbf_preferences_app_info),
	LEGAL(R.string.rechtliches),
	SECURITY_SETTINGS(R.string.preferences_security_title),
	BACKUP(R.string.preferences_backup_title),
	ACCOUNT_SETTINGS(R.string.preferences_account_settings_title),
	REPRESENTATION(R.string.preferences_representation_title),
	MISC_FEATURES(R.string.preferences_app_features_title),
	LOGIN_DETAILS(R.string.preferences_login_credentials_title),
	PIN_TAN_SERVICE_SETTINGS(R.string.nbf_preferences_permission_management_title),
	ACCOUNT_ACCESS(R.string.preferences_access);

	private final Integer title;

	PreferencesPage(Integer title) {
		this.title = title;
	}

	public Integer getTitle() {
		return title;
	}
}
