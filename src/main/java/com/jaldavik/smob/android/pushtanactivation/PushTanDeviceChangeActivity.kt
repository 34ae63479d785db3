/*
 * Shows the PushTanDeviceChangeActivityBinding layout with both the action bar and the home button
 * hidden.
 */
package com.jaldavik.smob.android.pushtanactivation

import android.os.Bundle
import com.jaldavik.mobile.android.base.app.BaseFragmentActivity
import com.jaldavik.smob.android.databinding.PushTanDeviceChangeActivityBinding

internal class PushTanDeviceChangeActivity : BaseFragmentActivity() {

    private lateinit var binding: PushTanDeviceChangeActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding must be assigned here before any other member reads it, because reading a
        // lateinit property earlier throws.
        binding = PushTanDeviceChangeActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        hideActionBar()
        hideHomeButton()
    }
}
