/*
 * Shows the current account's login data as a preference screen built by a helper, and fills it
 * again whenever the helper posts to its refresh handler. refreshPreferences runs the
 * PreferenceSetup steps against the shown screen and calls the helper's own refresh between the
 * bank and account sections.
 */
package com.jaldavik.smob.android.kontodetails;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;

import com.jaldavik.mobile.android.base.app.SFApplication;

import unnamed.AccountRegistry;
import com.jaldavik.smob.android.R;
import unnamed.LoginDataPreferenceHelper;
import unnamed.PreferenceSetup;

public class KontoDetailsLoginDataFragment extends PreferenceFragment {
	private LoginDataPreferenceHelper prefHelper = null;
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.getActivity().setTitle(R.string.kontodetails_login_titel);
		
		PreferenceScreen root = getPreferenceManager()
				.createPreferenceScreen(getActivity());
		prefHelper = new LoginDataPreferenceHelper(this);
		
		// Set before build, so any message the helper sends to this main-thread handler runs
		// refreshPreferences again.
		prefHelper.refreshHandler = new Handler() {
			@Override
			public final void handleMessage(Message msg) {
				refreshPreferences();
			}
		};

		// The screen must be attached first, because refreshPreferences reads it through
		// getPreferenceScreen().
		setPreferenceScreen(prefHelper.build(root));
		
		refreshPreferences();
		
		setHasOptionsMenu(true);
	}
	
	
	public final void refreshPreferences() {
		AccountRegistry.session.getCurrentAccount();
				
		Context context = SFApplication.getContext();
		
		PreferenceSetup.initBasics(getPreferenceScreen());
		PreferenceSetup.initContact(getPreferenceScreen(), context);
		PreferenceSetup.initAddress(getPreferenceScreen(), context);
		PreferenceSetup.initBank(getPreferenceScreen());
		
		prefHelper.refresh();
		
		PreferenceSetup.initAccounts(getPreferenceScreen(), context);
		PreferenceSetup.initSettings(getPreferenceScreen(), context);
		PreferenceSetup.initExtras(getPreferenceScreen(), context);
	}
}
