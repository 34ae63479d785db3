/*
 * Shows a screen whose content comes entirely from its inflated layout; the activity only sets the
 * window title before inflating that layout.
 */
package com.jaldavik.smob.android.preferences.account.activity

import android.os.Bundle

import com.jaldavik.mobile.android.base.app.BaseFragmentActivity

import com.jaldavik.smob.android.R

class AccountListUpdateSwitchActivity : BaseFragmentActivity() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setTitle(R.string.preferences_account_updates_title)
		setContentView(R.layout.account_list_update_activity)
	}
}
