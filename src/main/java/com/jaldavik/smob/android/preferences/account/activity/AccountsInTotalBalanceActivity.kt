/*
 * Hosts a screen built wholly from its layout resource; apart from calling the base class, the
 * activity only supplies the title and content view.
 */
package com.jaldavik.smob.android.preferences.account.activity

import android.os.Bundle

import com.jaldavik.mobile.android.base.app.BaseFragmentActivity

import com.jaldavik.smob.android.R

class AccountsInTotalBalanceActivity : BaseFragmentActivity() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setTitle(R.string.preferences_balance_total_title)
		setContentView(R.layout.account_list_activity_switch_total_balance)
	}
}
