/*
 * Decides whether a GiroExpress session has expired, using the screen id kept by an
 * ISavedNavIdHolder. The timeout only applies when that saved screen is listed in
 * timedDestinations.
 */
package com.jaldavik.smob.android.gexonboarding

import com.jaldavik.mobile.android.base.data.PreferecenceKeyValueStorage
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.apponboarding.ISavedNavIdHolder
import com.jaldavik.smob.android.giroexpress.repository.GIRO_EXPRESS_RESET_TIMER

class GiroExpressTimeoutHandler(private val navIdHolder: ISavedNavIdHolder) {

    fun isTimeoutReached(): Boolean {
        if (navIdHolder.savedNavigationId !in timedDestinations)
            return false

        val startTime = PreferecenceKeyValueStorage.getInstance().get<Long>(PreferecenceKeyValueStorage.Keys.GIROEXPRESS_START_TIME)
        val nowTime = System.currentTimeMillis()

        // A start time of 0 or less counts as never started. For example, with start 1000 and now
        // 1000 + GIRO_EXPRESS_RESET_TIMER + 1, the result is true, while a difference exactly
        // equal to the timer gives false.
        return startTime > 0 && nowTime - startTime > GIRO_EXPRESS_RESET_TIMER
    }

    companion object {
        private val timedDestinations = listOf(
                R.id.giroExpressWebViewFragment
        )
    }
}
