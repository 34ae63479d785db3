/*
 * Looks up the corporate customer onboarding URL in the key-value database on each call, and lists
 * the DataManager users whose bank code equals the branding one.
 */
package com.jaldavik.mobile.android.corporate

import com.jaldavik.mobile.android.base.data.BrandingPreferences
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.model.Benutzer

class CustomerOnboardingRepository(
    private val dataManager: DataManager,
    private val brandingPreferences: BrandingPreferences,
    private val dbAdapter: DefaultKeyValueDbAdapter
) {
    /**
     * A stored empty string yields false, like a missing key.
     */
    fun hasCustomerOnboardingUrl(): Boolean {
        return dbAdapter.loadStringValue(
            "corporateCustomerOnboarding"
        ).isNullOrEmpty().not()
    }

    /**
     * Every user with bankCodeNumber equal to brandingBlz is returned, whether or not an
     * onboarding URL is stored. No users gives an empty list.
     */
    fun getUsersWithCustomerOnboardingUrl(): List<Benutzer> {
        return dataManager.benutzer
            .filter { it.bankCodeNumber == brandingPreferences.brandingBlz }
    }

    /**
     * May return null or an empty string; hasCustomerOnboardingUrl tells the two apart from a
     * usable value.
     */
    fun getCustomerOnboardingUrl(): String? {
        return dbAdapter.loadStringValue(
            "corporateCustomerOnboarding"
        )
    }
}
