/*
 * Builds the entries of a preference screen into categories the caller provides. The caller must
 * set screen and the category fields before calling the add methods, then call completeCategory on
 * each one so that empty categories disappear. Most entries open an activity through start and are
 * keyed by that activity's class name, so setSummary and setChecked can find them; the legal
 * entries open a web page instead. Activities are started from the hosting activity with
 * startActivityForResult, so results reach the activity rather than the fragment. The bank choice
 * uses request code 1 and every other entry uses 0.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;
import android.preference.TwoStatePreference;

import com.jaldavik.mobile.android.base.app.WebViewActivity;
import com.jaldavik.smob.android.AdConfiguration;
import com.jaldavik.smob.android.Changelog;
import com.jaldavik.smob.android.ChooseBank;
import com.jaldavik.smob.android.FeedbackSupport;
import com.jaldavik.smob.android.Info;
import com.jaldavik.smob.android.Kontakt;
import com.jaldavik.smob.android.KontenVerwaltung;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.SicherungenListe;
import com.jaldavik.smob.android.TrackingConfiguration;
import com.jaldavik.smob.android.cloud.CloudSettingsPrefActivity;
import com.jaldavik.smob.android.flatintermediatepage.FlatIntermediatePageActivity;
import com.jaldavik.smob.android.sendeprotokoll.SendeprotokollListeActivity;

/**
 * Builds the older settings screen's categories and entries for its fragment. Each entry opens the
 * screen it names; the bank choice answers the settings screen (request code 1).
 */
public final class PreferenceBuilder {

	/**
	 * Set by the caller; completeCategory removes empty categories from it.
	 */
	public PreferenceScreen screen;
	/**
	 * The category fields start null and must be assigned before the add methods that use them.
	 */
	public PreferenceCategory settingsCategory;
	public PreferenceCategory maintenanceCategory;
	public PreferenceCategory supportCategory;
	public PreferenceCategory legalCategory;
	public PreferenceCategory infoCategory;
	public PreferenceCategory licenseCategory;

	private final Fragment fragment;
	private final ScreenBuilderBase entries;

	public PreferenceBuilder(Fragment fragment) {
		this.fragment = fragment;
		// Creates the individual preference objects; this class only arranges them and wires up
		// their clicks.
		this.entries = new ScreenBuilderBase(fragment);
	}

	public PreferenceCategory createCategory(int titleId) {
		return entries.createCategory(titleId);
	}

	public String getString(int resId) {
		return entries.getString(resId);
	}

	/** The bank, the accounts, the cloud and the automatic backup; the licence in its own category. */
	public void addSettingsSection() {
		// Request code 1 lets the activity tell a bank choice apart from the other screens'
		// results, which come back with 0.
		settingsCategory.addPreference(opening(R.string.sparkassenauswahl, ChooseBank.class, 1));
		settingsCategory.addPreference(opening(R.string.kontenverwaltung, KontenVerwaltung.class, 0));
		final Preference cloud = entries.createActionPreference(R.string.cloud_settings);
		cloud.setKey("KEY_CLOUD_STATE");
		cloud.setOnPreferenceClickListener(preference -> {
			// With a flat licence the cloud settings open directly; any other licence type leads
			// to the intermediate page.
			start(AccountRegistry.AppSettings.getLicenseType() == BuildConfig.LicenseType.FLAT
					? CloudSettingsPrefActivity.class : FlatIntermediatePageActivity.class, 0);
			return true;
		});
		settingsCategory.addPreference(cloud);
		final CheckBoxPreference autoBackup = entries.createCheckBox(R.string.option_autosich);
		// The key is the resource id as text; for example, an id of 42 gives the key "42".
		autoBackup.setKey(String.valueOf(R.string.option_autosich));
		autoBackup.setOnPreferenceChangeListener((preference, value) -> {
			// The new checked state is copied to the storage settings; returning true lets the
			// checkbox keep it.
			AccountRegistry.StorageSettings.setAutoBackup((Boolean) value);
			return true;
		});
		settingsCategory.addPreference(autoBackup);
		final Preference license = entries.createActionPreference(R.string.option_titel_license);
		license.setKey("KEY_LICENSE_STATE");
		// The licence entry gets no click action here; its key lets setSummary address it.
		licenseCategory.addPreference(license);
	}

	/** The backups and the send protocols. */
	public void addMaintenanceSection() {
		maintenanceCategory.addPreference(opening(R.string.titel_sicherungenliste, SicherungenListe.class, 0));
		maintenanceCategory.addPreference(opening(R.string.option_sendeprotokolle, SendeprotokollListeActivity.class, 0));
	}

	/** The tracking choice. */
	public void addSecuritySection() {
		// Tracking and ads go into the settings category, since there are no separate category
		// fields for security or display.
		settingsCategory.addPreference(opening(R.string.google_analytics_configuration_title, TrackingConfiguration.class, 0));
	}

	/** The ad choices. */
	public void addDisplaySection() {
		settingsCategory.addPreference(opening(R.string.angebote, AdConfiguration.class, 0));
	}

	/** Feedback to the support and the bank's contact. */
	public void addSupportSection() {
		supportCategory.addPreference(opening(R.string.feedback, FeedbackSupport.class, 0));
		supportCategory.addPreference(opening(R.string.kontakt, Kontakt.class, 0));
	}

	/** The changes and the imprint; the privacy policy and the licence terms under legal. */
	public void addInfoSection() {
		infoCategory.addPreference(opening(R.string.changelog, Changelog.class, 0));
		infoCategory.addPreference(opening(R.string.impressum, Info.class, 0));
		legalCategory.addPreference(page(R.string.option_privacy, R.string.option_privacy_url_app));
		legalCategory.addPreference(page(R.string.dialog_lizenz_titel, R.string.option_license_url_app));
	}

	/** A category left without entries leaves the screen. */
	public void completeCategory(PreferenceCategory category) {
		// Called after the add methods; an empty category would otherwise show as a bare header.
		if (category.getPreferenceCount() == 0) {
			screen.removePreference(category);
		}
	}

	public static void setSummary(PreferenceScreen screen, String key, String summary) {
		ScreenBuilderBase.setPreferenceSummary(screen, key, summary);
	}

	public static void setChecked(PreferenceScreen screen, String key, boolean checked) {
		final Preference preference = screen.findPreference(key);
		// Only two-state entries such as checkboxes are changed; a missing key or another entry
		// type is ignored.
		if (preference instanceof TwoStatePreference) {
			((TwoStatePreference) preference).setChecked(checked);
		}
	}

	private Preference opening(int titleId, final Class<? extends Activity> screenClass, final int requestCode) {
		final Preference preference = entries.createActionPreference(titleId);
		// The class name as key lets setSummary and setChecked address the entry.
		preference.setKey(screenClass.getName());
		preference.setOnPreferenceClickListener(p -> {
			start(screenClass, requestCode);
			return true;
		});
		return preference;
	}

	private Preference page(int titleId, final int urlId) {
		final Preference preference = entries.createActionPreference(titleId);
		preference.setOnPreferenceClickListener(p -> {
			// Web pages are started from the fragment without a request code, unlike the activity
			// entries.
			final Intent intent = new Intent(fragment.getActivity(), WebViewActivity.class);
			intent.putExtra("EXTRA_HOMEICON_AS_BACKBUTTON", true);
			intent.putExtra("EXTRA_INTENT_URL", getString(urlId));
			intent.putExtra("EXTRA_INTENT_TITLE", getString(titleId));
			fragment.startActivity(intent);
			return true;
		});
		return preference;
	}

	/** Started by the settings screen itself, so that it hears the answer. */
	private void start(Class<? extends Activity> screenClass, int requestCode) {
		final Activity activity = fragment.getActivity();
		final Intent intent = new Intent(activity, screenClass);
		intent.putExtra("EXTRA_HOMEICON_AS_BACKBUTTON", true);
		// Started from the activity, not the fragment, so the activity's onActivityResult receives
		// requestCode.
		activity.startActivityForResult(intent, requestCode);
	}
}
