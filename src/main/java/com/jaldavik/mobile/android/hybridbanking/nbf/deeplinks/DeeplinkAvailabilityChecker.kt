/*
 * Decides whether each deeplink target may be opened by combining global feature flags,
 * per-account feature checks, the app derivative config, stored PFM settings, branding data and
 * local turnover counts. The class holds no state of its own beyond the injected dependencies, and
 * each public check stands alone, so callers may use them in any order. Checks that take a list of
 * hybrid accounts look at every account the caller passes. Several checks suspend, while the
 * user-management check blocks its thread until its suspend call finishes.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.deeplinks

import com.jaldavik.mobile.android.ServicesDataRepository
import com.jaldavik.mobile.android.base.app.FeatureManager
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter
import com.jaldavik.mobile.android.base.security.PromonManager
import com.jaldavik.mobile.android.hybridbanking.account.AccountFeatureManager
import com.jaldavik.mobile.android.hybridbanking.account.HybridAccount
import com.jaldavik.mobile.android.hybridbanking.account.usecase.IsNbmUserUseCase
import com.jaldavik.mobile.android.mka.coredomain.model.account.AccountFeatureType
import com.jaldavik.mobile.android.mka.coredomain.repository.ContractListRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.repository.CreditTurnoversRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.repository.GiroTurnoversRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.repository.PaymentTurnoversRepositoryLocal
import com.jaldavik.mobile.android.nbf.notifications.PostboxAvailabilityRepository
import com.jaldavik.smob.android.data.AppDerivativeConfig
import com.jaldavik.smob.android.data.DataManager
import kotlinx.coroutines.runBlocking

class DeeplinkAvailabilityChecker(
    private val featureManager: FeatureManager,
    private val accountFeatureManager: AccountFeatureManager,
    private val appDerivativeConfig: AppDerivativeConfig,
    private val servicesDataRepository: ServicesDataRepository,
    private val postboxAvailabilityRepository: PostboxAvailabilityRepository,
    private val keyValueDbAdapter: DefaultKeyValueDbAdapter,
    private val promonManager: PromonManager,
    private val dataManager: DataManager,
    private val giroTurnoversRepo: GiroTurnoversRepositoryLocal,
    private val creditTurnoversRepo: CreditTurnoversRepositoryLocal,
    private val paymentTurnoversRepo: PaymentTurnoversRepositoryLocal,
    private val contractListRepositoryLocal: ContractListRepositoryLocal,
    private val isNbmUserUseCase: IsNbmUserUseCase,
) {
    fun isCorporateCustomerOnboardingAvailable(): Boolean =
        featureManager.isCorporateCustomerOnboardingAvailable

    fun isCorporateCreditRatingAvailable(): Boolean =
        featureManager.isCorporateCreditRatingAvailable

    /**
     * True as soon as one account can switch from SMS to push TAN; an empty list gives false.
     */
    fun isSmsToPushAvailable(hybridList: List<HybridAccount>): Boolean =
        hybridList.any { accountFeatureManager.canSwitchSmSToPushTan(it) }

    fun isSustainabilityAvailable(): Boolean =
        featureManager.isSustainabilityAvailable

    /**
     * runBlocking holds the calling thread until the suspend use case returns, and the && chain
     * short-circuits, so the use case and URL lookup run only when the flag is on.
     */
    fun isUserManagementAvailable(): Boolean =
        runBlocking {
            featureManager.isUserManagementEnabled &&
                    isNbmUserUseCase.execute() &&
                    isUserManagementUrlAvailable()
        }

    fun isCardControlAvailable(): Boolean =
        featureManager.isCardControlAvailable

    /**
     * Needs the flag on and an app derivative other than isBwMobilbanking.
     */
    fun isSInvestAvailable(): Boolean =
        featureManager.isSInvestShown && !appDerivativeConfig.isBwMobilbanking

    fun isServiceCenterAvailable(): Boolean =
        servicesDataRepository.isBrandingServiceCenterAvailable()

    fun isPostboxAvailable(): Boolean =
        postboxAvailabilityRepository.isPostboxAvailable()

    suspend fun isPfmAvailable(): Boolean {
        val pfmSettings = keyValueDbAdapter.loadStringValue("pfmSettings")
        // A missing or empty pfmSettings value turns PFM off before the contract list is read.
        if (pfmSettings.isNullOrEmpty()) {
            return false
        }
        // Comparing with true makes a null contract list, null branding or a null or false flag
        // all count as unavailable.
        return contractListRepositoryLocal.get()?.branding?.supportsPfm == true
    }

    suspend fun isRequestMoneyAvailable(hybridList: List<HybridAccount>): Boolean {
        // One account with GIRO_PAY is enough; an empty list yields false.
        val hasGiroPayFeature = hybridList.any {
            accountFeatureManager.isEnabled(
                accountId = it.id,
                feature = AccountFeatureType.GIRO_PAY
            )
        }
        // The global flag must also be on and promonManager must not report the device as rooted.
        return hasGiroPayFeature && featureManager.isGiroPayAllowed && !promonManager.isRooted
    }

    fun isAccountingAvailable(): Boolean =
        featureManager.isAccountingAllowed

    /**
     * Branches are tried in order and the first positive count wins, so the later repositories are
     * not queried. For example, if getCountUmsaetze() returns 0 and the giro count is 3, the
     * credit and payment counts are never read.
     */
    suspend fun isSearchTransactionsAvailable(): Boolean = when {
        dataManager.getCountUmsaetze() > 0 -> true
        giroTurnoversRepo.count() > 0 -> true
        creditTurnoversRepo.count() > 0 -> true
        paymentTurnoversRepo.count() > 0 -> true
        else -> false
    }

    fun isSendMoneyAvailable(hybridList: List<HybridAccount>): Boolean =
        hybridList.any { accountFeatureManager.canSendMoney(it) }

    suspend fun isInternalTransferAvailable(hybridList: List<HybridAccount>): Boolean {
        // This guard is needed because all on an empty list returns true, which would otherwise
        // enable transfers for a user with no accounts.
        if (hybridList.isEmpty()) {
            return false
        }

        // Unlike the any checks above, every account must have INTERNAL_TRANSFER enabled.
        return hybridList.all {
            accountFeatureManager.isEnabled(
                accountId = it.id,
                feature = AccountFeatureType.INTERNAL_TRANSFER
            )
        }
    }

    /**
     * Only the presence of a URL counts here, not its content.
     */
    private fun isUserManagementUrlAvailable(): Boolean =
        servicesDataRepository.getUserManagementData().url != null
}
