/*
 * Reads the corporate credit rating URL from the key-value database on every call, and selects the
 * DataManager users whose bank code matches the branding one.
 */
package com.jaldavik.mobile.android.corporate

import com.jaldavik.mobile.android.base.data.BrandingPreferences
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.model.Benutzer

class CreditRatingRepository(
    private val dataManager: DataManager,
    private val brandingPreferences: BrandingPreferences,
    private val dbAdapter: DefaultKeyValueDbAdapter
) {
    /**
     * An empty stored string counts as absent, the same as null.
     */
    fun hasCreditRatingUrl(): Boolean {
        return dbAdapter.loadStringValue(
            "corporateCreditRating"
        ).isNullOrEmpty().not()
    }

    /**
     * Matches bankCodeNumber against brandingBlz only. The stored URL is not checked, so users
     * come back even when no URL exists.
     */
    fun getUsersWithCreditRatingUrl(): List<Benutzer> {
        return dataManager.benutzer
            .filter { it.bankCodeNumber == brandingPreferences.brandingBlz }
    }

    fun getCreditRatingUrl(): String? {
        return dbAdapter.loadStringValue(
            "corporateCreditRating"
        )
    }
}
