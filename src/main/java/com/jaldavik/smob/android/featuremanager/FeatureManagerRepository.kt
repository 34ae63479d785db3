/*
 * Declares the runtime checks that FeatureManagerImpl combines with its config switches, mostly
 * stored flags and URL availability.
 */
package com.jaldavik.smob.android.featuremanager

import com.jaldavik.hbci.model.HbciAccount
import com.jaldavik.mobile.android.base.data.SFSQLiteException

interface FeatureManagerRepository {
    fun brandingBlz(): String?
    fun hasAccounts(): Boolean
    /**
     * A null account, the default, means no single account is checked; the implementation then
     * scans all accounts.
     */
    fun isGiroPayAllowed(hbciAccount: HbciAccount? = null): Boolean
    fun isPhotoTransferAllowed(): Boolean
    @Throws(SFSQLiteException::class)
    fun isDynatraceAllowed(): Boolean
    fun isAccountingAllowed(): Boolean
    fun isSInvestDeeplinkAllowed(): Boolean
    fun hasUserWithNotepadUrlAndNonBusinessAccounts(withNotepadMessages: Boolean): Boolean
    fun hasUserWithCardControlUrl(): Boolean
    fun hasSustainabilityUrl(): Boolean
    fun isCorporateCreditRatingAllowed(): Boolean
    fun isCorporateCustomerOnboardingAllowed(): Boolean
}
