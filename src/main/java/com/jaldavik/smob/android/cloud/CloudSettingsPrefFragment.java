/*
 * Builds the cloud settings screen in code. Each switch or checkbox writes its new value straight
 * into the CloudSettings singleton. PreferenceBuilder.refreshSummaries reads that state back into
 * the widgets by key on every resume and after a privacy change. The fragment is also the sync
 * listener and passes sync callbacks to CloudController. Between onStart and onStop it is
 * registered on the event bus so that a CloseRequestEvent can finish the host. A disconnect result
 * from the settings activity closes it as well.
 */
package com.jaldavik.smob.android.cloud;

import android.content.Intent;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceChangeListener;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;

import com.jaldavik.mobile.android.base.app.WebViewActivity;

import de.greenrobot.event.EventBusException;

import sf.Account;
import unnamed.AccountRegistry;
import com.jaldavik.smob.android.R.string;
import unnamed.SelectableAccount;
import unnamed.CloseRequestEvent;
import unnamed.CloudController;
import unnamed.CloudPreferenceHelper;
import unnamed.CloudSettings;
import unnamed.PrefHost;
import unnamed.ScreenBuilderBase;
import unnamed.EventBusHelper;

public class CloudSettingsPrefFragment extends PreferenceFragment implements CloudSettings.CloudSyncListener {
	/**
	 * Set to this in onCreate and handed to synchronize, so sync results come back to this
	 * fragment's callbacks.
	 */
	CloudSettings.CloudSyncListener syncListener;
	/**
	 * Holds the root screen. refreshSummaries finds preferences by key, so the keys set in
	 * onCreate must match the ones it uses.
	 */
	PreferenceBuilder summaries = null;
	/**
	 * Created in onCreate and returned from getPrefHost, so it is null before onCreate runs.
	 */
	CloudPreferenceHelper prefHelper = null;

	private CloudController controller = CloudController.getInstance();

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prefHelper = new CloudPreferenceHelper(getActivity());
		syncListener = this;
		PreferenceScreen root = getPreferenceManager().createPreferenceScreen(getActivity());
		summaries = new PreferenceBuilder(this);
		// screen must be set before any summaries.screen.addPreference call below and before
		// onResume calls refreshSummaries.
		summaries.screen = root;

		final CloudSettings cloudSettings = CloudSettings.getInstance();
		final String cloudId = cloudSettings.getCloudId();

		// The privacy section is built only for cloud id SFCLOUD. Calling equals on the literal
		// also copes with a null cloud id.
		if ("SFCLOUD".equals(cloudId)) {
			// Datenschutzbestimmungen
			PreferenceCategory privacy_category = summaries.createCategory(string.option_privacy);
			summaries.screen.addPreference(privacy_category);
			Preference privacy_link = summaries.createPreference(string.cloud_text_privacy_policy);
			privacy_link.setKey("KEY_DATAPRIVACY");
			privacy_link.setOnPreferenceClickListener(new OnPreferenceClickListener() {
				public final boolean onPreferenceClick(Preference preference) {
					Intent intent = new Intent(summaries.getContext(), WebViewActivity.class);
					intent.putExtra("EXTRA_HOMEICON_AS_BACKBUTTON", true);
					intent.putExtra("EXTRA_INTENT_URL", summaries.getString(string.option_privacy_url_app));
					intent.putExtra("EXTRA_INTENT_TITLE", summaries.getString(string.cloud_text_privacy_policy));
					// Request code 0 gets no handling in onActivityResult, which reacts only to
					// code 1.
					startActivityForResult(intent, 0);
					return true;
				}
			});
					
			privacy_category.addPreference(privacy_link);
			int check_title = string.option_privacy_title; 

			SwitchPreference privacy_check = new SwitchPreference(summaries.getContext());
			privacy_check.setTitle(check_title);
			privacy_check.setKey(String.valueOf(check_title));
			// Not persisted to shared preferences; its checked state comes from
			// CloudSettings.privacyAccepted in refreshSummaries.
			privacy_check.setPersistent(false);
			// refreshSummaries looks this switch up under KEY_CHECK_DATAPRIVACY.
			privacy_check.setKey("KEY_CHECK_DATAPRIVACY");
			privacy_check.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
				public final boolean onPreferenceChange(Preference preference, Object newValue) {
					boolean agreed = (Boolean) newValue;
					CloudSettings.getInstance().setPrivacyAccepted(agreed);
					// Refreshing right away makes the enabled state of every dependent preference
					// follow the new acceptance without leaving the screen.
					summaries.refreshSummaries();
					// Returning true lets the switch take the new value, which matches the
					// privacyAccepted value just stored.
					return true;
				}
			});
			privacy_category.addPreference(privacy_check);
		}

		// synchronization parameters
		PreferenceCategory cat_sync = summaries.createCategory(string.cloud_settings_sync);
		summaries.screen.addPreference(cat_sync);

		// synchronization active
		CheckBoxPreference cb_sync_active = summaries.createCheckBox(string.cloud_settings_sync_active);
		cb_sync_active.setKey("KEY_SYNC_ACTIVE");
		cb_sync_active.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
			public final boolean onPreferenceChange(Preference preference, Object newValue) {
				boolean value = (Boolean) newValue;
				// Each checkbox below follows this pattern: store the new value in CloudSettings
				// and return true so the widget accepts the change.
				CloudSettings.getInstance().setSyncActive(value);
				return true;
			}
		});
		cat_sync.addPreference(cb_sync_active);

		// synchronization via mobile/cellular
		CheckBoxPreference cb_sync_via_mobile = summaries.createCheckBox(string.cloud_settings_sync_mobile_enabled);
		cb_sync_via_mobile.setKey("KEY_SYNC_VIA_GSM");
		cb_sync_via_mobile.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
			public final boolean onPreferenceChange(Preference preference, Object newValue) {
				boolean value = (Boolean) newValue;
				CloudSettings.getInstance().setSyncViaMobile(value);
				return true;
			}
		});
		cat_sync.addPreference(cb_sync_via_mobile);

		// synchronized objects
		PreferenceCategory cat_sync_objs = summaries.createCategory(string.cloud_settings_sync_objects);
		summaries.screen.addPreference(cat_sync_objs);

		CheckBoxPreference cb_accounts = summaries.createCheckBox(string.cloud_settings_accounts_and_turnovers);
		cb_accounts.setKey("KEY_OBJ_ACCTURNOVERS");
		cb_accounts.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
			public final boolean onPreferenceChange(Preference preference, Object newValue) {
				boolean value = (Boolean) newValue;
				CloudSettings.getInstance().setSyncAccounts(value);
				return true;
			}
		});
		cat_sync_objs.addPreference(cb_accounts);

		CheckBoxPreference cb_documents = summaries.createCheckBox(string.cloud_settings_documents);
		cb_documents.setKey("KEY_OBJ_DOCUMENTS");
		cb_documents.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
			public final boolean onPreferenceChange(Preference preference, Object newValue) {
				boolean value = (Boolean) newValue;
				CloudSettings.getInstance().setSyncDocuments(value);
				return true;
			}
		});
		cat_sync_objs.addPreference(cb_documents);

		// SYNC MANAGEMENT
		PreferenceCategory cat_mgnt = summaries.createCategory(string.cloud_settings_management);
		summaries.screen.addPreference(cat_mgnt);
		Preference sync_now = summaries.createPreference(string.cloud_settings_sync_now);
		sync_now.setKey("KEY_SYNC_NOW");
		sync_now.setOnPreferenceClickListener(new OnPreferenceClickListener() {
			public final boolean onPreferenceClick(Preference preference) {
				// Results arrive through onSyncFinished, onAccountReceived and onCloudIdReceived
				// on this fragment.
				CloudSettings.getInstance().synchronize(syncListener);
				return true;
			}
		});
		cat_mgnt.addPreference(sync_now);
		Preference disconnect = summaries.createPreference(string.cloud_settings_account);
		disconnect.setKey("KEY_DELETE_CONNECTION");
		disconnect.setOnPreferenceClickListener(new OnPreferenceClickListener() {
			public final boolean onPreferenceClick(Preference preference) {
				Intent i = new Intent(summaries.getContext(), CloudSettingsActivity.class);
				// Value 1 opens the settings fragment in CloudSettingsActivity. Request code 1 is
				// what onActivityResult matches when that activity reports a disconnect with
				// result 1.
				i.putExtra("PARAM_NEXT_FRAGMENT", 1);
				startActivityForResult(i, 1);
				return true;
			}
		});
		cat_mgnt.addPreference(disconnect);

		// only for SFCLOUD => RESET PASSWORD
		if ("SFCLOUD".equals(cloudId)) {
			// Offered only for the SFCLOUD cloud, next to the privacy section built above.
			Preference pwdForget = summaries.createPreference(string.dialog_login_button_neu);
			pwdForget.setKey("KEY_FORGETPW");
			pwdForget.setOnPreferenceClickListener(new OnPreferenceClickListener() {
				public final boolean onPreferenceClick(Preference preference) {
					Intent intent = new Intent(summaries.getContext(), WebViewActivity.class);
					intent.putExtra("EXTRA_HOMEICON_AS_BACKBUTTON", true);
					intent.putExtra("EXTRA_INTENT_URL", summaries.getString(string.smid_forget_password));
					intent.putExtra("EXTRA_INTENT_TITLE", summaries.getString(string.smid_forget_password_title));
					startActivityForResult(intent, 0);
					return true;
				}
			});
			cat_mgnt.addPreference(pwdForget);
		}

		setPreferenceScreen(root);
		getActivity().setTitle(string.cloud_settings);
		setHasOptionsMenu(true);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every return to the screen, so changes made elsewhere, such as account
		// selection, show up here.
		summaries.refreshSummaries();
	}

	@Override
	public final void onSyncFinished() {
		CloudController.handleSyncFinished(this);
	}

	@Override
	public final void onAccountReceived(Account account) {
		controller.handleAccount(this, account, false);
	}

	@SuppressWarnings("unused")
	public void onEvent(CloseRequestEvent event) {
		getActivity().finish();
	}

	@Override
	public final void onCloudIdReceived(String cloudId) {
		CloudController.handleCloudId(this, cloudId);
	}

	@Override
	public final PrefHost getPrefHost() {
		return prefHelper;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// the disconnect screen returns 1 once the connection was removed
		if (requestCode == 1) {
			if (resultCode == 1) {
				// A result of 1 means the disconnect screen removed the connection, so these
				// settings no longer apply and the host closes.
				getActivity().finish();
			}
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		try {
			// Paired with the unregister call in onStop. An EventBusException thrown here is ignored.
			EventBusHelper.getInstance().register(this, "onEvent");
		} catch (EventBusException e) {
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		try {
			// Unregistering in onStop keeps events from reaching the fragment while it is stopped.
			// Exceptions are ignored, as on registration.
			EventBusHelper.getInstance().unregister(this);
		} catch (EventBusException e) {
		}
	}

	/**
	 * Builds preferences from the fragment's context and pushes CloudSettings state into the
	 * screen by preference key.
	 */
	final class PreferenceBuilder extends ScreenBuilderBase {
		PreferenceScreen screen;

		protected PreferenceBuilder(Object context) {
			super(context);
		}

		@SuppressWarnings("deprecation")
		public final void refreshSummaries() {
			CloudSettings cloudSettings = CloudSettings.getInstance();

			// Only privacyAccepted drives this flag. Every management and sync preference below is
			// enabled only once privacy has been accepted.
			final boolean loggedIn = cloudSettings.privacyAccepted;

			// DATAPRIVACY
			setChecked(screen, "KEY_CHECK_DATAPRIVACY", loggedIn);
			// An accepted state clears the summary; otherwise the privacy explanation is shown.
			final String summaryKey = loggedIn ? "" : getString(string.cloud_text_privacy_policy_summary);
			setSummary(screen, "KEY_CHECK_DATAPRIVACY", summaryKey);

			setSummary(screen, "KEY_DELETE_CONNECTION", getString(string.cloud_settings_account_summary));
			setEnabled(screen, "KEY_DELETE_CONNECTION", loggedIn);

			// Reset password
			setSummary(screen, "KEY_FORGETPW", getString(string.cloud_settings_pwforget_summary));
			setEnabled(screen, "KEY_FORGETPW", loggedIn);

			// select accounts for sync
			int selectCount = 0;
			Iterable<SelectableAccount> accounts = AccountRegistry.instance.accounts;
			// Counts only accounts that are both syncable and selected. An account that is
			// selected but not syncable does not count.
			for (SelectableAccount acc : accounts) {
				if (acc.isSyncable() && acc.selected) {
					selectCount++;
				}
			}
			// 0 gives the "no account" text and 1 gives the single-account text. 3 formats
			// cloud_settings_accounts_chosen with the count 3.
			String summary = selectCount == 0 ? getString(string.cloud_settings_no_account_chosen)
					: selectCount == 1 ? getString(string.cloud_settings_account_chosen) : formatString(string.cloud_settings_accounts_chosen, selectCount);
			setSummary(screen, "KEY_ACCOUNTS", summary);
			setEnabled(screen, "KEY_ACCOUNTS", loggedIn);

			// SYNCHRONIZATION MANAGEMENT
			setSummary(screen, "KEY_SYNC_NOW", getString(string.cloud_settings_sync_now_summary));
			setEnabled(screen, "KEY_SYNC_NOW", loggedIn);

			// activate synchronization
			setChecked(screen, "KEY_SYNC_ACTIVE", cloudSettings.syncActive);
			setSummary(screen, "KEY_SYNC_ACTIVE", getString(string.cloud_settings_sync_active_summary));
			setEnabled(screen, "KEY_SYNC_ACTIVE", loggedIn);

			// activate synchronization via GSM
			setChecked(screen, "KEY_SYNC_VIA_GSM", cloudSettings.syncViaMobile);
			setSummary(screen, "KEY_SYNC_VIA_GSM", getString(string.cloud_settings_sync_mobile_enabled_summary));
			setEnabled(screen, "KEY_SYNC_VIA_GSM", loggedIn);

			// sync accounts
			setChecked(screen, "KEY_OBJ_ACCTURNOVERS", cloudSettings.syncAccounts);
			setEnabled(screen, "KEY_OBJ_ACCTURNOVERS", loggedIn);

			// sync documents
			setChecked(screen, "KEY_OBJ_DOCUMENTS", cloudSettings.syncDocuments);
			setEnabled(screen, "KEY_OBJ_DOCUMENTS", loggedIn);
		}
	}
}
