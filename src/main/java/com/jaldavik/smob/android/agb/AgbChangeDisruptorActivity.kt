/*
 * Sets up a screen with no action bar or home button that can't be left with back, locking it to
 * portrait when the resource flag asks for it. It closes right away when a key-value store has no
 * string under the key from StringTable entry 19431, or when reading it throws.
 */
package com.jaldavik.smob.android.agb

import android.content.pm.ActivityInfo
import android.os.Bundle
import app.strings.StringTable
import com.jaldavik.mobile.android.base.app.BaseFragmentActivity
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter
import com.jaldavik.mobile.android.base.data.SFSQLiteException
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.AgbChangeDisruptorActivityBinding

class AgbChangeDisruptorActivity : BaseFragmentActivity() {

    private var _binding: AgbChangeDisruptorActivityBinding? = null
    /**
     * Throws if read before onCreate assigns _binding.
     */
    private val binding: AgbChangeDisruptorActivityBinding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = AgbChangeDisruptorActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Read from resources, so the portrait lock can differ by device configuration.
        if (resources.getBoolean(R.bool.portrait_only)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        hideActionBar()
        hideHomeButton()

        try {
            if (DefaultKeyValueDbAdapter.getInstance().loadStringValue(StringTable.getString(19431), null) == null) {
                finish()
            }
        } catch (e: SFSQLiteException) {
            finish()
        }
    }

    /**
     * Back is swallowed, so back alone can't dismiss this screen.
     */
    override fun onBackPressed() {
        // No backpress
    }
}
