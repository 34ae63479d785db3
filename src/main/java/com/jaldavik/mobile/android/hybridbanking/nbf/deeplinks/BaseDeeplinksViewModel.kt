/*
 * Exposes, for deeplink screens, values read straight from app services: a feature flag, a stored
 * key value, branding, service-center data and the accounts to refresh via HBCI. Every call
 * returns synchronously, including the account lookup, which blocks until its use case finishes.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.deeplinks

import androidx.lifecycle.ViewModel
import com.jaldavik.mobile.android.base.app.FeatureManager
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter
import com.jaldavik.mobile.android.base.interfaces.IBrandingService
import com.jaldavik.mobile.android.hybridbanking.account.usecase.GetAccountsToRefreshViaHbciUseCase
import com.jaldavik.mobile.android.servicecenter.ServiceCenterRepository
import com.jaldavik.smob.android.model.Konto
import com.jaldavik.smob.android.webviews.WebViewEntryWithUserSelection
import kotlinx.coroutines.runBlocking

class BaseDeeplinksViewModel(
    private val featureManager: FeatureManager,
    private val defaultKeyValueDbAdapter: DefaultKeyValueDbAdapter,
    private val serviceCenterRepository: ServiceCenterRepository,
    private val getAccountsToRefreshViaHbciUseCase: GetAccountsToRefreshViaHbciUseCase,
    private val brandingService: IBrandingService,
) : ViewModel() {


    fun hasNotePadFeature() = featureManager.isNotePadAvailable(false)

    fun getSinaUrl() = defaultKeyValueDbAdapter.loadStringValue("sina")

    /**
     * True only when the branding blz is neither null nor empty, so both null and "" give false.
     */
    fun brandingBlzExists(): Boolean = brandingService.branding.blz.isNullOrEmpty().not()


    /**
     * The URL getter is passed as a method reference, so each user's URL is looked up when the
     * consumer asks for it, not here.
     */
    fun getServiceCenterData(): WebViewEntryWithUserSelection.ServiceCenterData {
        return WebViewEntryWithUserSelection.ServiceCenterData(
            serviceCenterRepository.getUsersWithServiceCenterUrl(),
            serviceCenterRepository.brandingServiceCenterTitle,
            serviceCenterRepository::getServiceCenterUrlForUser
        )
    }

    /**
     * runBlocking holds the calling thread until the use case finishes. A failed result becomes an
     * empty mutable list, so callers never receive null.
     */
    fun getAccountsToRefreshViaHbci(): MutableList<Konto> = runBlocking {
        getAccountsToRefreshViaHbciUseCase.execute().getOrNull()?.toMutableList() ?: mutableListOf()
    }
}
