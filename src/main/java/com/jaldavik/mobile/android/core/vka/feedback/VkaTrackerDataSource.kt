/*
 * Sends a numeric user reaction for tracker data and returns the outcome, on Dispatchers.IO by
 * default; declares IOException.
 */
package com.jaldavik.mobile.android.core.vka.feedback

import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

interface VkaTrackerDataSource {
    @Throws(IOException::class)
    suspend fun createUserReaction(
        trackerData: VkaTrackerData,
        reaction: Int,
        backgroundDispatcher: CoroutineDispatcher = Dispatchers.IO,
    ): VkaTrackingRequestOutcome
}
