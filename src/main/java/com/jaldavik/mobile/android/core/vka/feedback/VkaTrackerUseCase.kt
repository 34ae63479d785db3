/*
 * Declares the campaign feedback operations: the interest-state methods may throw
 * SFSQLiteException, while the three tracking methods report through a callback instead of
 * returning a value.
 */
package com.jaldavik.mobile.android.core.vka.feedback

import com.jaldavik.mobile.android.base.data.SFSQLiteException

interface VkaTrackerUseCase {

    @Throws(SFSQLiteException::class)
    fun setReInterested()

    @Throws(SFSQLiteException::class)
    fun isInterested(id: String?): Boolean

    fun trackLinkClicked(vka: VkaTrackerData, callback: (TrackingCallbackResult) -> Unit)

    fun trackNotInterested(vka: VkaTrackerData, callback: (TrackingCallbackResult) -> Unit)

    fun trackCampaignShown(vka: VkaTrackerData, callback: (TrackingCallbackResult) -> Unit)
}
