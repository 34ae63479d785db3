/*
 * Persistence contract for the single campaign id marked as not interested; both calls may throw
 * SFSQLiteException.
 */
package com.jaldavik.mobile.android.core.vka.feedback

import com.jaldavik.mobile.android.base.data.SFSQLiteException

interface TrackerStore {
    @Throws(SFSQLiteException::class)
    fun loadNotInterestedCampaignId(): String?

    @Throws(SFSQLiteException::class)
    fun saveNotInterestedCampaignId(id: String)
}
