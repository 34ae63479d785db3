/*
 * Builds a settings screen in code for the piggy bank feature. It has an accounts entry, a saving
 * amount, a reminder choice and two management actions. The amount and reminder listeners copy a
 * new value onto every PiggyBankAccount in the piggy bank manager's list, save that list and then
 * update the summary text. onResume fills the summaries and the reminder selection from the first
 * account, and it relies on onCreate having created the helper and the screen. The navigation
 * actions start PiggyBankActivity with a view id extra and then finish the hosting activity.
 */
package com.jaldavik.smob.android.piggybank;

import android.content.Intent;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceChangeListener;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;

import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.model.Konto;

import java.util.List;

import com.jaldavik.smob.android.R;
import unnamed.Analytics;
import unnamed.BankingException;
import unnamed.CbsInfo;
import unnamed.CloudPreferenceHelper;
import unnamed.PiggyBankAccount;
import unnamed.ScreenBuilderBase;

public class PiggySettingsPrefFragment extends PreferenceFragment {

	/**
	 * Stays null until onCreate runs, and onResume dereferences it without a check.
	 */
	PrefHelper helper = null;

	@Override
	@SuppressWarnings("deprecation")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// creates the layout of preferences programmatically
		PreferenceScreen prefRoot = getPreferenceManager().createPreferenceScreen(getActivity());
		this.helper = new PrefHelper(this);
		// The root screen is kept on the helper because later summary updates find preferences by
		// key through helper.screen.
		helper.screen = prefRoot;

		// set Group
		final PreferenceCategory prefCatGeneral = helper.createCategory(R.string.piggybank_settings_title);
		helper.screen.addPreference(prefCatGeneral);

		// ACCOUNT
		final Preference piggybankAccounts = helper.createPreference(null);
		// onResume uses this key to find the entry and write the source and target account names
		// into its summary.
		piggybankAccounts.setKey("KEY_ACCOUNTS");
		piggybankAccounts.setOnPreferenceClickListener(new OnPreferenceClickListener() {

			@Override
			public boolean onPreferenceClick(Preference preference) {

				Intent i = new Intent(helper.getContext(), PiggyBankActivity.class);
				i.putExtra("INTENT_CALL_VIEW_ID", 12);
				getActivity().startActivityForResult(i, 0);

				// end this view
				getActivity().finish();

				// Returning false leaves the click to this listener alone, and the host activity
				// is already finishing at this point.
				return false;
			}
		});
		prefCatGeneral.addPreference(piggybankAccounts);

		// amount
		final EditTextPreference savingAmount = helper
				.createEditTextPreference(R.string.piggybank_savingamount);
		savingAmount.setKey("KEY_SAVINGAMOUNT");
		// The 5 to 30 range shown in this message is the same range the change listener enforces.
		savingAmount.setDialogMessage(helper.getRangeMessage(R.string.piggybank_setup_toast_invalid_amount,
				5L, 30L));
		savingAmount.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
		// Two digits at most can be typed, so values up to 99 get through and still need the range
		// check below.
		savingAmount.getEditText().setFilters(new InputFilter[] { new LengthFilter(2) });
		savingAmount.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
			@Override
			public boolean onPreferenceChange(Preference preference, Object newValue) {
				final int newAmount;
				try {
					// Empty or non-numeric input fails here and is rejected silently, with no
					// error message.
					newAmount = Integer.parseInt(newValue.toString());
				} catch (NumberFormatException e) {
					return false;
				}
				// For example, "4" shows the range error and changes nothing, while "25" sets "25"
				// on every account and the summary becomes "25" plus the currency symbol.
				if (newAmount <= 30L && newAmount >= 5L) {
					final List<PiggyBankAccount> accounts = BankingApplication.getInstance().getPiggyBankManager().accounts;
					for (PiggyBankAccount account : accounts) {
						account.setSavingAmount(String.valueOf(newAmount));
					}
					try {
						// If saving throws, the summary update, tracking and refresh are skipped
						// and only the error message is shown.
						BankingApplication.getInstance().getPiggyBankManager().saveAccounts(accounts);
						preference.setSummary(newAmount + " " + helper.getString(R.string.waehrungssymbol));
						Analytics.track(TrackingEvent.KS_SPARBETRAG_AENDERN);
						final PiggySettingsPrefFragment fragment = PiggySettingsPrefFragment.this;
						// The host is refreshed only when it is a PiggySettingsPrefActivity whose
						// refreshable is set.
						if (fragment.getActivity() != null && fragment.getActivity() instanceof PiggySettingsPrefActivity) {
							final PiggySettingsPrefActivity activity = (PiggySettingsPrefActivity) fragment.getActivity();
							if (activity.refreshable != null) {
								activity.refreshable.refresh();
							}
						}
					} catch (BankingException bankingException) {
						helper.showError(bankingException.getErrorMessage());
					}
				} else {
					helper.showError(helper.getRangeMessage(R.string.piggybank_setup_toast_invalid_amount,
							5L, 30L));
				}
				// the summary is set above, the value itself is not stored
				return false;
			}
		});
		prefCatGeneral.addPreference(savingAmount);

		// reminder
		final ListPreference reminder = helper.createListPreference(R.string.piggybank_setup_alarmdialog);
		reminder.setKey("KEY_REMINDER");

		reminder.setEntries(R.array.option_piggybank_alarm_string);
		reminder.setEntryValues(R.array.option_piggybank_alarm_int);
		reminder.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
			@Override
			public boolean onPreferenceChange(Preference preference, Object newValue) {
				try {
					// newValue is the selected entry value from option_piggybank_alarm_int and is
					// used directly as a position in the label array. For example, value "2" picks
					// the third label, so both arrays must line up by position.
					int index = Integer.parseInt(newValue.toString());
					preference.setSummary(helper.getContext().getResources()
							.getStringArray(R.array.option_piggybank_alarm_string)[index]);

					final List<PiggyBankAccount> accounts = BankingApplication.getInstance().getPiggyBankManager().accounts;
					for (PiggyBankAccount account : accounts) {
						account.reminderIndex = index;
					}
					// The device reminder below is set only when this save succeeds, because a
					// BankingException jumps straight to the error message.
					BankingApplication.getInstance().getPiggyBankManager().saveAccounts(accounts);
					Analytics.track(TrackingEvent.KS_ERINNERUNG_AENDERN);
					// set reminder for this device
					CbsInfo.setReminderInterval(helper.getContext(), index);
				} catch (BankingException bankingException) {
					helper.showError(bankingException.getErrorMessage());
				} catch (Exception e) {
					// ignored
				}
				// Returning true lets the ListPreference store the selection even when parsing or
				// saving failed, since those exceptions are caught above.
				return true;
			}
		});
		prefCatGeneral.addPreference(reminder);

		final PreferenceCategory prefCatManage = helper.createCategory(R.string.piggybank_verwaltung);
		helper.screen.addPreference(prefCatManage);

		final Preference buttonRestart = helper.createActionPreference(R.string.piggybank_sz_verwaltung);
		buttonRestart.setOnPreferenceClickListener(new OnPreferenceClickListener() {

			@Override
			public boolean onPreferenceClick(Preference preference) {
				Intent i = new Intent(helper.getContext(), PiggyBankActivity.class);
				i.putExtra("INTENT_CALL_VIEW_ID", 14);
				i.putExtra("INTENT_CALLING_VIEW", 11);
				getActivity().startActivityForResult(i, 0);

				// end this view
				getActivity().finish();

				return false;
			}
		});
		prefCatManage.addPreference(buttonRestart);

		final Preference resetPiggybank = helper.createActionPreference(R.string.piggybank_sz_loeschen);
		resetPiggybank.setOnPreferenceClickListener(new OnPreferenceClickListener() {

			@Override
			public boolean onPreferenceClick(Preference preference) {
				// Without a context no dialog is built and the click does nothing.
				if (helper.getContext() != null) {
					CloudPreferenceHelper prefHelper = new CloudPreferenceHelper(helper.getContext());
					// The delete button runs the reset, and cancel passes a null listener, so it
					// only closes the dialog.
					prefHelper.showConfirmDialog(helper.getString(R.string.piggybank_sz_loeschen),
							helper.getString(R.string.piggybank_settings_delete_all_accounts),
							helper.getString(R.string.delete), new OnClickListener() {

								@Override
								public void onClick(View v) {
									try {
										// A failed deleteAll shows its error, but the reset
										// continues: the reminder is cleared and navigation still
										// happens.
										BankingApplication.getInstance().getPiggyBankManager().deleteAll();
									} catch (BankingException bankingException) {
										helper.showError(bankingException.getErrorMessage());
									}
									// un-set reminder for this device
									CbsInfo.setReminderInterval(helper.getContext(), 0);
									Intent i = new Intent(helper.getContext(), PiggyBankActivity.class);
									// View id 0 is sent after a reset, where the other actions
									// send 12 or 14.
									i.putExtra("INTENT_CALL_VIEW_ID", 0);
									getActivity().startActivityForResult(i, 0);

									// end this view
									getActivity().finish();
									Analytics.track(TrackingEvent.KS_KLICKSPAREN_ZURUECKSETZEN);
								}
							}, helper.getString(R.string.abbrechen), null, true);
				}

				return true;
			}
		});
		prefCatManage.addPreference(resetPiggybank);

		setPreferenceScreen(helper.screen);
		getActivity().setTitle(R.string.piggybank_settings_title);

		// Shows this hint every time the screen is created while no source account is known.
		if (!CbsInfo.hasSourceAccount()) {
			new CloudPreferenceHelper(getActivity()).showMessage(R.string.piggybank_dialog_no_source_account);
		}

		setHasOptionsMenu(true);
	}

	@Override
	public void onResume() {
		super.onResume();
		final int index;
		final String savingText;

		final List<PiggyBankAccount> accounts = BankingApplication.getInstance().getPiggyBankManager().accounts;
		// Only the first account is read as representative, because the listeners above give all
		// accounts the same amount and reminder. A null or empty list leaves both accounts as "not
		// assigned", the amount summary empty and the reminder index at 0.
		final PiggyBankAccount baseAccount = (accounts == null || accounts.isEmpty()) ? null : accounts.get(0);

		String personalAccountText = helper.getString(R.string.piggybank_not_assigned);
		String targetAccountText = helper.getString(R.string.piggybank_not_assigned);

		// read the values of the first account if accounts exist
		if (baseAccount != null) {
			final Konto account = DataManager.getInstance()
					.getKonto(baseAccount.sourceAccountId);
			final Konto zieAccount = DataManager.getInstance()
					.getKonto(baseAccount.targetAccountId);
			// When getKonto finds no account for the stored id, the "not assigned" text stays.
			personalAccountText = (account != null) ? account.getAccountName() : personalAccountText;
			targetAccountText = (zieAccount != null) ? zieAccount.getAccountName() : targetAccountText;
			savingText = String.valueOf(baseAccount.savingAmount) + " " + helper.getString(R.string.waehrungssymbol);
			index = baseAccount.reminderIndex;
		} else {
			index = 0;
			savingText = "";
		}

		// set summary
		PrefHelper.setPreferenceSummary(helper.screen, "KEY_ACCOUNTS", helper.getString(R.string.piggybank_konto) + "\t\t\t\t"
				+ personalAccountText + "\n" + helper.getString(R.string.piggybank_zielkonto) + "\t\t"
				+ targetAccountText);
		PrefHelper.setPreferenceSummary(helper.screen, "KEY_SAVINGAMOUNT", savingText);
		String reminderText = "";
		// An index outside the label array throws here, and the catch leaves the reminder summary
		// empty.
		try {
			reminderText = getResources()
					.getStringArray(R.array.option_piggybank_alarm_string)[index];
		} catch (Exception e) {
			// index may be out of range
		}
		PrefHelper.setPreferenceSummary(helper.screen, "KEY_REMINDER", reminderText);
		// Selecting the stored index makes the reminder dialog open with the current choice.
		PrefHelper.setPreferenceValueIndex(helper.screen, "KEY_REMINDER", index);
	}

	/**
	 * Adds only a reference to the root screen, which every method in the fragment reaches through
	 * the helper field.
	 */
	final class PrefHelper extends ScreenBuilderBase {
		PreferenceScreen screen;

		/**
		 * Receives the owning fragment, and that fragment is handed to the base builder as is.
		 */
		protected PrefHelper(Object fragment) {
			super(fragment);
		}
	}
}
