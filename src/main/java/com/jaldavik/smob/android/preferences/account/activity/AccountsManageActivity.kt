/*
 * Shows a screen from its layout resource, setting the title on creation and reporting the screen
 * to tracking once started.
 */
package com.jaldavik.smob.android.preferences.account.activity

import android.os.Bundle

import com.jaldavik.mobile.android.base.app.BaseFragmentActivity

import com.jaldavik.smob.android.R
import com.jaldavik.mobile.android.base.tracking.TrackingScreen
import com.jaldavik.mobile.android.base.tracking.TrackingUtils

class AccountsManageActivity : BaseFragmentActivity() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setTitle(R.string.preferences_sort_accounts_title)
		setContentView(R.layout.account_list_activity_sort)
	}

	override fun onStart() {
		super.onStart()
		// Tracking runs in onStart rather than onCreate, so the screen is reported each time the
		// activity becomes visible again, not only on first creation.
		TrackingUtils.track(TrackingScreen.KONTEN_VERWALTEN)
	}

}
