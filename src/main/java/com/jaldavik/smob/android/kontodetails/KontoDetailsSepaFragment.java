/*
 * Shows the current account's SEPA card data (owner, email, IBAN, BIC) as a preference screen
 * built by a helper. After the screen is set it is filled once, and again each time the helper
 * sends a message to its refresh handler. Values are written by preference key, so keys the helper
 * did not create are skipped.
 */
package com.jaldavik.smob.android.kontodetails;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.EditTextPreference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;

import unnamed.AccountRegistry;
import com.jaldavik.smob.android.R;
import com.jaldavik.mobile.android.base.utils.IbanFormatter;
import unnamed.SepaPreferenceHelper;

public class KontoDetailsSepaFragment extends PreferenceFragment {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.getActivity().setTitle(R.string.titel_kontodetails_sepa_visitenkarte);
		
		PreferenceScreen root = getPreferenceManager()
				.createPreferenceScreen(getActivity());

		final SepaPreferenceHelper prefHelper = new SepaPreferenceHelper(this);
		
		prefHelper.refreshHandler = new Handler() {
			@Override
			public final void handleMessage(Message msg) {
				refreshPreferences();				
			}
		};
		
		setPreferenceScreen(prefHelper.build(root));		
		refreshPreferences();
		
		setHasOptionsMenu(true);
	}
	
	
	/**
	 * Each key gets the same value as its summary and as its edit-text content, so the shown text
	 * matches the edit dialog's starting text; the IBAN is formatted before both.
	 */
	public final void refreshPreferences() {
		setSummaryByKey("KEY_ACCOUNTOWNER", AccountRegistry.session.getCurrentAccount().getOwner());
		setEditTextByKey("KEY_ACCOUNTOWNER", AccountRegistry.session.getCurrentAccount().getOwner());
		
		setSummaryByKey("KEY_EMAIL", AccountRegistry.settings.getEmail(AccountRegistry.session.getCurrentAccount()));
		setEditTextByKey("KEY_EMAIL", AccountRegistry.settings.getEmail(AccountRegistry.session.getCurrentAccount()));
		
		setSummaryByKey("KEY_IBAN", IbanFormatter.format(AccountRegistry.session.getCurrentAccount().getIban()));
		setEditTextByKey("KEY_IBAN", IbanFormatter.format(AccountRegistry.session.getCurrentAccount().getIban()));
		
		setSummaryByKey("KEY_BIC", AccountRegistry.session.getCurrentAccount().getBic());
		setEditTextByKey("KEY_BIC", AccountRegistry.session.getCurrentAccount().getBic());	
		
	}
	
	
	
	/**
	 * Does nothing while no screen is set or when no preference has this key.
	 */
	private void setSummaryByKey(CharSequence key, String value) {
		if(getPreferenceScreen()!=null && getPreferenceScreen().findPreference(key)!=null) {
			getPreferenceScreen().findPreference(key).setSummary(value);
		}
	}
	
	/**
	 * Only writes into EditTextPreference entries; a preference of any other type under the key is
	 * left untouched.
	 */
	private void setEditTextByKey(CharSequence key, String value) {
		if(getPreferenceScreen()!=null && getPreferenceScreen().findPreference(key)!=null && 
				getPreferenceScreen().findPreference(key) instanceof EditTextPreference) {
			((EditTextPreference)getPreferenceScreen().findPreference(key)).setText(value);
		}
	}

}
