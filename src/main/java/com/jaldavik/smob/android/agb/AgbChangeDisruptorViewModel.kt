/*
 * Stores the prompt's cooldown deadline and builds the web view URL once per view model.
 */
package com.jaldavik.smob.android.agb

import androidx.lifecycle.ViewModel
import app.strings.StringTable
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter
import java.util.concurrent.TimeUnit

class AgbChangeDisruptorViewModel : ViewModel() {
    fun saveCooldownTime() {
        // Absolute deadline: now plus 86,400,000 ms.
        val cooldownTime = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(24)
        DefaultKeyValueDbAdapter.getInstance().saveLongValue(StringTable.getString(10206), cooldownTime)
    }

    /**
     * Built at construction, so a vanity URL saved later is only seen by a new view model.
     */
    val agbChangeUrl: String = AgbChangeUrlData().toString()

    companion object {
        const val KEY_AGB_CHANGE_COOLDOWN_TIMESTAMP = "KEY_AGB_CHANGE_COOLDOWN_TIMESTAMP"
    }
}
