/*
 * Reads and writes the logout timeout through PreferenceManager, sends a tracking event for some
 * values, and builds the label and value pairs that the fragment's list shows.
 */
package com.jaldavik.mobile.android.hybridbanking.preferences.security.automaticlogout

import androidx.lifecycle.ViewModel
import com.jaldavik.mobile.android.base.tracking.TrackingEvent
import com.jaldavik.mobile.android.base.tracking.TrackingUtils
import com.jaldavik.smob.android.data.PreferenceManager

class PreferencesAutomaticLogoutViewModel(private val preferenceManager: PreferenceManager) : ViewModel() {

    fun getTimeout() = preferenceManager.getTimeoutInMinutes()

    fun setNewTimeout(newTimeout: Int) {
        // The value is stored before tracking, whatever the value is.
        preferenceManager.setTimeout(newTimeout)
        doTimeoutPreferenceTracking(newTimeout)
    }

    private fun doTimeoutPreferenceTracking(newTimeout: Int) {
        // Only 1, 2, 5, 10 and 15 send an event; any other value is stored but not tracked.
        when (newTimeout) {
            1 -> {
                TrackingUtils.track(TrackingEvent.EI_AUTOMATISCHE_ABMELDUNG_AUF_1)
            }
            2 -> {
                TrackingUtils.track(TrackingEvent.EI_AUTOMATISCHE_ABMELDUNG_AUF_2)
            }
            5 -> {
                TrackingUtils.track(TrackingEvent.EI_AUTOMATISCHE_ABMELDUNG_AUF_5)
            }
            10 -> {
                TrackingUtils.track(TrackingEvent.EI_AUTOMATISCHE_ABMELDUNG_AUF_10)
            }
            15 -> {
                TrackingUtils.track(TrackingEvent.EI_AUTOMATISCHE_ABMELDUNG_AUF_15)
            }
        }
    }

    /**
     * Pairs names[i] with values[i], so ["1 min","2 min"] with [1,2] gives ("1 min",1) and ("2
     * min",2). Extra values are ignored, and a values array shorter than names throws
     * ArrayIndexOutOfBoundsException.
     */
    fun createPairList(values : IntArray, names : Array<String>) : List<Pair<String, Int>> {
        var result = mutableListOf<Pair<String, Int>>()

        var i = 0
        names.forEach {
            result.add(Pair(it, values[i++]))
        }

        return result
    }
}
