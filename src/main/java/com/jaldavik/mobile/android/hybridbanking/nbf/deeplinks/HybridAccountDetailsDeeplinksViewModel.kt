/*
 * Builds the list of quick-launch deeplinks offered for one hybrid account. fetchData loads the
 * account through the use case, then looks up the matching HBCI account through the data manager
 * when the id carries an HBCI id. It then asks one helper per target whether that target applies,
 * and a helper returns null to drop it. The result is posted to _data, and an unloadable account
 * posts an empty list with true instead. Every lookup blocks the calling thread through
 * runBlocking.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.deeplinks

import com.jaldavik.mobile.android.hybridbanking.account.AccountFeatureManager
import com.jaldavik.mobile.android.hybridbanking.account.HybridAccount
import com.jaldavik.mobile.android.hybridbanking.account.usecase.GetHybridAccountUseCase
import com.jaldavik.mobile.android.mka.coredomain.model.account.AccountFeatureType
import com.jaldavik.mobile.android.mka.coredomain.model.account.AccountType
import com.jaldavik.mobile.android.nbf.quicklaunch.NbfQuickLaunchTarget
import com.jaldavik.mobile.android.nbf.quicklaunch.NbfQuickLaunchTarget.AVAILABLE_AMOUNT
import com.jaldavik.mobile.android.nbf.quicklaunch.NbfQuickLaunchTarget.EXEMPTION_INFO
import com.jaldavik.mobile.android.nbf.quicklaunch.NbfQuickLaunchTarget.INTEREST_INFO
import com.jaldavik.mobile.android.nbf.quicklaunch.NbfQuickLaunchTarget.LOGIN_DATA
import com.jaldavik.mobile.android.nbf.quicklaunch.NbfQuickLaunchTarget.SHARE
import com.jaldavik.mobile.android.widgets.repositories.deeplinks.Deeplink
import com.jaldavik.mobile.android.widgets.repositories.deeplinks.DeeplinksData
import com.jaldavik.smob.android.HkkifFragmentNG
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.model.Konto

import kotlinx.coroutines.runBlocking

class HybridAccountDetailsDeeplinksViewModel(
    private val hybridAccountId: HybridAccount.Id,
    private val hybridAccountUseCase: GetHybridAccountUseCase,
    private val dataManager: DataManager,
    private val accountFeatureManager: AccountFeatureManager
) : AbstractDeeplinksViewModel() {

    /**
     * createLoginData leaves out the login-data target for these types unless an HBCI account
     * backs them.
     */
    private val accountTypesForDisabledMkaQuickLaunchTargets = listOf(
        AccountType.PAYPAL,
        AccountType.PAYDIREKT
    )

    override fun fetchData() {
        // A failed result becomes null through getOrNull, which leads to the empty-list branch.
        val hybridAccount = runBlocking { hybridAccountUseCase.execute(hybridAccountId) }.getOrNull()
        if (hybridAccount == null) {
            _data.postValue(DeeplinksData(emptyList(), true))
            return
        }
        // Stays null when the id has no HBCI account id.
        val hbciAccount = hybridAccountId.hbciAccountIdOrNull?.let(dataManager::getKonto)

        // listOfNotNull drops the targets whose helper returned null and keeps this order, so
        // SHARE always comes first.
        val deeplinks = listOfNotNull(
            createDeeplink(SHARE),
            createInterestInfo(hbciAccount),
            createExemptionInfo(hbciAccount),
            createAvailableAmount(hybridAccount, hbciAccount),
            createLoginData(hybridAccount, hbciAccount),
        )
        _data.postValue(DeeplinksData().apply {
            this.deeplinks = deeplinks
            this.valid = true
        })
    }

    private fun createInterestInfo(hbciAccount: Konto?) =
        hbciAccount?.takeIf { HkkifFragmentNG.canShowInfo(it) }
            ?.let { createDeeplink(INTEREST_INFO) }

    /**
     * Needs canShowInfo to be false, so this target and interest info never appear together.
     */
    private fun createExemptionInfo(hbciAccount: Konto?) = hbciAccount?.takeIf {
        it.isDekaDepotKonto && !HkkifFragmentNG.canShowInfo(it) && it.isGvAllowed("FRD")
    }?.let { createDeeplink(EXEMPTION_INFO) }

    private fun createAvailableAmount(
        hybridAccount: HybridAccount,
        hbciAccount: Konto?
    ) = runBlocking {
        // For an HBCI id with a loaded Konto, the "SAL" check decides. Otherwise, including an
        // HBCI id whose Konto is null, the BALANCE feature of hybridAccountId decides.
        if (hybridAccount.id is HybridAccount.Id.HbciId && hbciAccount != null) {
            hbciAccount.takeIf { it.isGvAllowed("SAL") }
                ?.let { createDeeplink(AVAILABLE_AMOUNT) }
        } else {
            hybridAccountId.takeIf { accountFeatureManager.isEnabled(it, AccountFeatureType.BALANCE) }
                ?.let { createDeeplink(AVAILABLE_AMOUNT) }
        }
    }

    private fun createLoginData(
        hybridAccount: HybridAccount,
        hbciAccount: Konto?
    ) = if (hybridAccount.id is HybridAccount.Id.HbciId && hbciAccount != null
        || hybridAccount.type !in accountTypesForDisabledMkaQuickLaunchTargets
    ) {
        createDeeplink(LOGIN_DATA)
    } else {
        null
    }

    /**
     * Uses the target's title and drawable, and passes target.name as the last argument.
     */
    internal fun createDeeplink(
        target: NbfQuickLaunchTarget
    ) = Deeplink(target.titleId, target.drawableRes, null, false, null, target.name)
}
