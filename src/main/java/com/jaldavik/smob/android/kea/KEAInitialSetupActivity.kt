/*
 * Activity that keeps KEAActivity's setup but turns off the action bar's home-as-up navigation.
 */
package com.jaldavik.smob.android.kea

import android.os.Bundle

import com.jaldavik.mobile.android.base.app.AppUtils

class KEAInitialSetupActivity : KEAActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.setHomeAsUpEnabled(false, this)
    }
}
