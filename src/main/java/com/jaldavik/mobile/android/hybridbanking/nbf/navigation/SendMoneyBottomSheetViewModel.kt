/*
 * Decides which send-money options a bottom sheet offers and opens the foreign-transfer web page.
 * On creation, a coroutine loads the local contract and then checks either the one account whose
 * id was passed in or every account. It posts the combined flags as TransferFeatures, then looks
 * up the user whose login name matches the contract branding. openForeignTransfer relies on that
 * lookup and does nothing until a matching user has been found.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.navigation

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jaldavik.mobile.android.WebViewOpenHelper
import com.jaldavik.mobile.android.base.app.FeatureManager
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.account.AccountFeatureManager
import com.jaldavik.mobile.android.hybridbanking.account.HybridAccount
import com.jaldavik.mobile.android.hybridbanking.account.usecase.GetHybridAccountUseCase
import com.jaldavik.mobile.android.hybridbanking.account.usecase.GetHybridAccountsUseCase
import com.jaldavik.mobile.android.mka.coredomain.model.account.AccountFeatureType
import com.jaldavik.mobile.android.mka.coredomain.repository.ContractListRepositoryLocal
import com.jaldavik.mobile.android.mka.presentation.extension.immutable
import com.jaldavik.smob.android.lib.HbciUtils
import com.jaldavik.smob.android.model.Benutzer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class SendMoneyBottomSheetViewModel(
    val hybridAccountId: HybridAccount.Id?,
    getHybridAccountUseCase: GetHybridAccountUseCase,
    getHybridAccountsUseCase: GetHybridAccountsUseCase,
    private val accountFeatureManager: AccountFeatureManager,
    private val featureManager: FeatureManager,
    private val webViewOpenHelper: WebViewOpenHelper,
    private val contractListRepositoryLocal: ContractListRepositoryLocal,
    defaultKeyValueDbAdapter: DefaultKeyValueDbAdapter
) : ViewModel() {

    data class TransferFeatures(
        val hasInternalTransfer: Boolean,
        val hasBankTransfer: Boolean,
        val hasStandingOrder: Boolean,
        val hasGiroPay: Boolean,
        val hasEpi: Boolean,
        val hasForeignTransfer: Boolean,
    )

    /**
     * This value is empty when the key has no stored value, and an empty URL turns foreign
     * transfer off in checkAccountFeatures.
     */
    private val foreignTransferUrl = defaultKeyValueDbAdapter.loadStringValue("foreignTransfer").orEmpty()

    private val _transferFeatures = MutableLiveData<TransferFeatures>()
    val transferFeatures: LiveData<TransferFeatures> = _transferFeatures.immutable()

    val openedFromTurnoverList = hybridAccountId != null

    /**
     * Defaults to true, so in the all-accounts path the foreign-transfer flag depends only on the
     * URL.
     */
    private var isBrandingAccount: Boolean = true

    /**
     * Assigned only when the branding lookup in init finds a match, so it may never be
     * initialized.
     */
    lateinit var user: Benutzer

    init {
        viewModelScope.launch {
            val contract = contractListRepositoryLocal.get()
            val contractBranding = contract?.branding

            // Only this single-account path checks whether the account belongs to the branding
            // contract.
            if (hybridAccountId != null) {
                val account = getHybridAccountUseCase.execute(hybridAccountId)

                // On failure nothing is posted, so transferFeatures keeps no value.
                account.onSuccess {
                    // Must be set before checkAccountFeatures, because that method reads it for
                    // the foreign-transfer flag.
                    isBrandingAccount = contractBranding?.contractId == it.contractId
                    checkAccountFeatures(listOf(it))
                }
            } else {
                // first() takes only the first emission of the accounts flow.
                checkAccountFeatures(getHybridAccountsUseCase.execute().first())
            }

            // This runs after the feature check in both paths, including when the account lookup
            // failed.
            HbciUtils.getAllBenutzerForBrandingBlz().find { it.loginName == contractBranding?.loginName }
                ?.let { benutzer ->
                    user = benutzer
                }
        }
    }

    fun openForeignTransfer(activity: FragmentActivity) {
        // Without a resolved user there is nothing to log in with, so the call is silently
        // ignored.
        if (!::user.isInitialized) return
        webViewOpenHelper.showWithSilentLogin(
            activity,
            foreignTransferUrl,
            user,
            activity.getString(R.string.nbf_bottomsheet_foreign_transfer_title)
        )
    }

    /**
     * Each account flag is true if at least one account has that feature. For example, with two
     * accounts where only the second has GIRO_PAY, hasGiroPay is true. An empty list makes all
     * four flags false.
     */
    private suspend fun checkAccountFeatures(accountList: List<HybridAccount>) {
        val hasInternalTransfer = accountList.any {
            accountFeatureManager.isEnabled(it.id, AccountFeatureType.INTERNAL_TRANSFER)
        }
        val hasBankTransfer = accountList.any {
            accountFeatureManager.isEnabled(it.id, AccountFeatureType.BANK_TRANSFER)
        }
        val hasStandingOrder = accountList.any {
            accountFeatureManager.isEnabled(it.id, AccountFeatureType.STANDING_ORDER_CREATE)
        }
        val hasGiroPay = accountList.any {
            accountFeatureManager.isEnabled(it.id, AccountFeatureType.GIRO_PAY)
        }
        val hasEpi = featureManager.isEpiEnabled
        // A non-empty URL with isBrandingAccount false, as for an account from another contract,
        // still gives false.
        val hasForeignTransfer = foreignTransferUrl.isNotEmpty() && isBrandingAccount

        _transferFeatures.postValue(
            TransferFeatures(
                hasInternalTransfer = hasInternalTransfer,
                hasBankTransfer = hasBankTransfer,
                hasStandingOrder = hasStandingOrder,
                hasGiroPay = hasGiroPay,
                hasEpi = hasEpi,
                hasForeignTransfer = hasForeignTransfer,
            )
        )
    }
}
