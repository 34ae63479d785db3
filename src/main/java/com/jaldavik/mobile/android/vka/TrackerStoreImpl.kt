/*
 * Persists one campaign id, the one marked not interested, in the key-value database under a
 * single fixed key. Database errors surface as SFSQLiteException.
 */
package com.jaldavik.mobile.android.vka

import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter
import com.jaldavik.mobile.android.base.data.SFSQLiteException
import com.jaldavik.mobile.android.core.vka.feedback.TrackerStore

class TrackerStoreImpl(val keyValueDbAdapter: DefaultKeyValueDbAdapter) :
    TrackerStore {
    @Throws(SFSQLiteException::class)
    override fun loadNotInterestedCampaignId(): String {
        // A missing entry yields an empty string instead of null.
        return keyValueDbAdapter.loadStringValue(CAMPAIGN_ID) ?: ""
    }

    @Throws(SFSQLiteException::class)
    override fun saveNotInterestedCampaignId(id: String) {
        keyValueDbAdapter.saveStringValue(CAMPAIGN_ID, id)
    }

    companion object {
        private const val CAMPAIGN_ID = "CAMPAIGN_ID"
    }
}
