/*
 * Builds the settings preference screen in code. onCreate creates a root screen and six
 * categories, has the PreferenceBuilder add its sections, and hands the screen to the fragment.
 * The builder keeps the screen and category references as fields, and onResume passes that screen
 * plus a preference key to static helpers. Those helpers refresh the summaries for license and
 * cloud state and the auto-backup check mark.
 */
package com.jaldavik.smob.android.preferences;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;

import com.jaldavik.mobile.android.base.app.BaseFragmentActivity;
import com.jaldavik.smob.android.R;

import unnamed.AccountRegistry;
import unnamed.BuildConfig;
import unnamed.CloudSettings;
import unnamed.PreferenceBuilder;

/**
 * Zeigt die Einstellungen als PreferenceScreen an.
 */
public class EinstellungenFragment extends PreferenceFragment {

	/**
	 * Assigned in onAttach, which runs before onCreate, so the host activity is already set when
	 * the root screen is created from it.
	 */
	private BaseFragmentActivity activity;
	private PreferenceBuilder preferenceBuilder;

	public EinstellungenFragment() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		preferenceBuilder = new PreferenceBuilder(EinstellungenFragment.this);
		PreferenceScreen root = getPreferenceManager().createPreferenceScreen(activity);
		root.setKey("rootKey");
		preferenceBuilder.screen = root;
		preferenceBuilder.settingsCategory = preferenceBuilder.createCategory(R.string.option_titel_einstellungen);
		preferenceBuilder.maintenanceCategory = preferenceBuilder.createCategory(R.string.option_titel_wartung);
		preferenceBuilder.supportCategory = preferenceBuilder.createCategory(R.string.support);
		preferenceBuilder.legalCategory = preferenceBuilder.createCategory(R.string.option_title_legal_aspects);
		preferenceBuilder.infoCategory = preferenceBuilder.createCategory(R.string.option_titel_info);
		preferenceBuilder.licenseCategory = preferenceBuilder.createCategory(R.string.option_titel_license);
		// Categories are attached in this order: settings, license, maintenance, support, legal,
		// info. This add order, not the creation order above, is the order they appear in.
		preferenceBuilder.screen.addPreference(preferenceBuilder.settingsCategory);
		preferenceBuilder.screen.addPreference(preferenceBuilder.licenseCategory);
		preferenceBuilder.screen.addPreference(preferenceBuilder.maintenanceCategory);
		preferenceBuilder.screen.addPreference(preferenceBuilder.supportCategory);
		preferenceBuilder.screen.addPreference(preferenceBuilder.legalCategory);
		preferenceBuilder.screen.addPreference(preferenceBuilder.infoCategory);

		// Both branches add the same sections, except that the maintenance section needs
		// isMaintenanceAvailable. No section call here targets the legal or license category.
		if (AccountRegistry.AppSettings.isMaintenanceAvailable()) {
			preferenceBuilder.addSettingsSection();
			preferenceBuilder.addMaintenanceSection();
			preferenceBuilder.addSecuritySection();
			preferenceBuilder.addDisplaySection();
			preferenceBuilder.addSupportSection();
			preferenceBuilder.addInfoSection();
		} else {
			preferenceBuilder.addSettingsSection();
			preferenceBuilder.addSecuritySection();
			preferenceBuilder.addDisplaySection();
			preferenceBuilder.addSupportSection();
			preferenceBuilder.addInfoSection();

		}
		// All six categories are passed to completeCategory once every section has been added,
		// including maintenance when it received no section.
		preferenceBuilder.completeCategory(preferenceBuilder.settingsCategory);
		preferenceBuilder.completeCategory(preferenceBuilder.maintenanceCategory);
		preferenceBuilder.completeCategory(preferenceBuilder.supportCategory);
		preferenceBuilder.completeCategory(preferenceBuilder.infoCategory);
		preferenceBuilder.completeCategory(preferenceBuilder.legalCategory);
		preferenceBuilder.completeCategory(preferenceBuilder.licenseCategory);
		// The screen is handed to the fragment last, after every category and section is in place.
		setPreferenceScreen(preferenceBuilder.screen);
	}

	@Override
	public void onAttach(Activity a) {
		super.onAttach(a);
		activity = (EinstellungenActivity) a;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The license summary is only written for types other than NONE. FULL and FLAT get their
		// own texts, and any other type shows the free text.
		if (AccountRegistry.AppSettings.getLicenseType() != BuildConfig.LicenseType.NONE) {
			switch (AccountRegistry.AppSettings.getLicenseType()) {
				case FULL:
					PreferenceBuilder.setSummary(preferenceBuilder.screen, "KEY_LICENSE_STATE",
							preferenceBuilder.getString(R.string.license_type_full));
					break;
				case FLAT:
					PreferenceBuilder.setSummary(preferenceBuilder.screen, "KEY_LICENSE_STATE",
							preferenceBuilder.getString(R.string.license_type_flat));
					break;
				default:
					PreferenceBuilder.setSummary(preferenceBuilder.screen, "KEY_LICENSE_STATE",
							preferenceBuilder.getString(R.string.license_type_free));
					break;
			}
		}
		// Only a FLAT license gets a cloud summary, which is chosen by connection state; every
		// other license clears it to an empty string.
		if (AccountRegistry.AppSettings.getLicenseType() == BuildConfig.LicenseType.FLAT) {
			if (CloudSettings.getInstance().isConnected()) {
				PreferenceBuilder.setSummary(preferenceBuilder.screen, "KEY_CLOUD_STATE",
						preferenceBuilder.getString(R.string.cloud_settings_summary_2));
			} else {
				PreferenceBuilder.setSummary(preferenceBuilder.screen, "KEY_CLOUD_STATE",
						preferenceBuilder.getString(R.string.cloud_settings_summary_1));
			}
		} else {
			PreferenceBuilder.setSummary(preferenceBuilder.screen, "KEY_CLOUD_STATE", "");
		}
		// The key is the decimal string of the resource id, not the resource's text. The check
		// mark is re-read from the stored auto-backup flag on every resume.
		PreferenceBuilder.setChecked(preferenceBuilder.screen, String.valueOf(R.string.option_autosich),
				AccountRegistry.StorageSettings.autoBackup);
	}

}
