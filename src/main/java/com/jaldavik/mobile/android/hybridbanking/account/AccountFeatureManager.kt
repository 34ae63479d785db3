/*
 * Decides, for a hybrid account id, whether an account feature or capability is available by
 * asking one or both backends. MKA ids go through the local account-features use case, limited to
 * a fixed supported list. HBCI ids load the Konto from the DataManager and test its allowed
 * business-transaction codes through a feature-to-code mapping; prepaid, giropay and geoblocking
 * use their own checks instead. Hybrid ids carry both an MKA id and an HBCI id: feature checks
 * pass if either side allows the feature, while money sending, giropay configuration, TAN
 * switching and depot checks look only at the HBCI side. A missing Konto or user gives false, not
 * an error.
 */
package com.jaldavik.mobile.android.hybridbanking.account

import com.jaldavik.mobile.android.base.app.FeatureManager
import com.jaldavik.mobile.android.mka.coredomain.model.account.AccountFeatureType
import com.jaldavik.mobile.android.mka.coredomain.repository.ContractListRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.usecase.account.GetAccountFeaturesLocalUseCase
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.data.PrepaidManager
import com.jaldavik.smob.android.geoblocking.GeoBlockingClass
import com.jaldavik.smob.android.lib.HbciUtils
import com.jaldavik.smob.android.lib.SepaUtils
import com.jaldavik.smob.android.model.Konto

class AccountFeatureManager(
    private val getAccountFeaturesLocalUseCase: GetAccountFeaturesLocalUseCase,
    val dataManager: DataManager,
    private val featureManager: FeatureManager,
    private val prepaidManager: PrepaidManager,
    private val contractListRepositoryLocal: ContractListRepositoryLocal,
) {
    /**
     * A set of HBCI business-transaction codes paired with a rule for how many of them the Konto
     * must allow.
     */
    private sealed class HbciFeatureList(val featureList: List<String>) {
        abstract fun isEnabled(account: Konto): Boolean

        class CheckForAll(vararg features: String) : HbciFeatureList(features.asList()) {
            /**
             * Every listed code must be allowed; for example INTERNAL_TRANSFER needs both CUM and
             * CUB, so a Konto allowing only CUM is rejected.
             */
            override fun isEnabled(account: Konto) = featureList.all {
                account.isGvAllowed(it)
            }
        }

        class CheckForAny(vararg features: String) : HbciFeatureList(features.asList()) {
            /**
             * One allowed code is enough; for example BLC_TURNOVER passes when the Konto allows
             * either BUM or BKU.
             */
            override fun isEnabled(account: Konto) = featureList.any {
                account.isGvAllowed(it)
            }
        }
    }

    companion object {
        /**
         * Only these feature types are looked up on the MKA side. Any other type, such as BALANCE
         * or GIRO_PAY, makes isMkaFeatureEnabled return false before the use case runs, so for
         * hybrid ids it is decided by the HBCI side alone.
         */
        private val SUPPORTED_MKA_FEATURES = listOf(
            AccountFeatureType.BANK_TRANSFER,
            AccountFeatureType.GIRO_TURNOVER,
            AccountFeatureType.BLC_TURNOVER,
            AccountFeatureType.CC_TURNOVER,
            AccountFeatureType.PFM_ASSETS,
            AccountFeatureType.PFM_BUDGET,
            AccountFeatureType.PFM_CATEGORIES,
            AccountFeatureType.PFM_CONTRACTCHECK,
            AccountFeatureType.PFM_FORECAST,
            AccountFeatureType.PFM_GENZ_REVIEW,
            AccountFeatureType.PFM_STANDARD_ACCOUNT,
            AccountFeatureType.PFM_DOCUMENT_UPLOAD,
            AccountFeatureType.PFM_NOTES_UPLOAD,
        )
    }

    /**
     * A new instance is built on each call. Feature types without a branch return null, which
     * isHbciFeatureEnabled turns into false.
     */
    @Suppress("LongMethod", "CyclomaticComplexMethod")
    private fun mapMkaFeatureTypeToHbciFeature(feature: AccountFeatureType): HbciFeatureList? = when (feature) {
        AccountFeatureType.BANK_TRANSFER -> HbciFeatureList.CheckForAll("CCS")
        AccountFeatureType.ADVANCED_ACCOUNT_INFORMATIONS -> HbciFeatureList.CheckForAll("KIF")
        AccountFeatureType.GIRO_TURNOVER -> HbciFeatureList.CheckForAll("CAZ")
        AccountFeatureType.BLC_TURNOVER -> HbciFeatureList.CheckForAny("BUM", "BKU")
        AccountFeatureType.CC_TURNOVER -> HbciFeatureList.CheckForAll("KKU")
        AccountFeatureType.DWP_PORTFOLIO_INVENTORY -> HbciFeatureList.CheckForAll("WPD")
        AccountFeatureType.DEKA_PORTFOLIO_INVENTORY -> HbciFeatureList.CheckForAll("DFU")
        AccountFeatureType.STANDING_ORDER_CREATE -> HbciFeatureList.CheckForAll("CDE")
        AccountFeatureType.STANDING_ORDER_UPDATE -> HbciFeatureList.CheckForAll("CDN")
        AccountFeatureType.STANDING_ORDER_DELETE -> HbciFeatureList.CheckForAll("CDL")
        AccountFeatureType.STANDING_ORDER_READ_INVENTORY -> HbciFeatureList.CheckForAll("CDB")
        AccountFeatureType.SCHEDULED_BANK_TRANSFER_CREATE -> HbciFeatureList.CheckForAll("CSE")
        AccountFeatureType.SCHEDULED_BANK_TRANSFER_UPDATE -> HbciFeatureList.CheckForAll("CSA")
        AccountFeatureType.SCHEDULED_BANK_TRANSFER_DELETE -> HbciFeatureList.CheckForAll("CSL")
        AccountFeatureType.SCHEDULED_BANK_TRANSFER_READ_INVENTORY -> HbciFeatureList.CheckForAll("CSB")
        AccountFeatureType.INSTANT_PAYMENT -> HbciFeatureList.CheckForAny("IPC", "IPZ")
        AccountFeatureType.INTERNAL_TRANSFER -> HbciFeatureList.CheckForAll("CUM", "CUB")
        AccountFeatureType.BALANCE -> HbciFeatureList.CheckForAll("SAL")
        else -> null
    }

    @Suppress("CyclomaticComplexMethod")
    suspend fun isEnabled(accountId: HybridAccount.Id, feature: AccountFeatureType): Boolean =
        when (accountId) {
            is HybridAccount.Id.HybridId -> {
                // The || short-circuits, so the HBCI Konto is only loaded when the MKA side
                // reports the feature as missing.
                isMkaFeatureEnabled(accountId.mkaAccountId, feature)
                        || isHbciFeatureEnabled(accountId.hbciAccountId, feature)
            }
            is HybridAccount.Id.MkaId -> isMkaFeatureEnabled(accountId.accountId, feature)
            is HybridAccount.Id.HbciId -> isHbciFeatureEnabled(accountId.accountId, feature)
        }

    private suspend fun isMkaFeatureEnabled(accountId: String, feature: AccountFeatureType): Boolean {
        if (!SUPPORTED_MKA_FEATURES.contains(feature)) return false
        // The feature counts as enabled only if it appears among the features the use case returns
        // for this MKA account id.
        return getAccountFeaturesLocalUseCase.execute(accountId).any {
            it == feature
        }
    }

    private fun isHbciFeatureEnabled(accountId: Long, feature: AccountFeatureType): Boolean {
        // The Konto may be null if the DataManager has no entry for this id; each branch below
        // handles that case itself.
        val konto = dataManager.getKonto(accountId)
        return when (feature) {
            // These three feature types bypass the code mapping. The prepaid check passes the
            // possibly null Konto straight to the PrepaidManager.
            AccountFeatureType.PREPAID_MOBILE_REFILL ->
                featureManager.isPrepaidAllowed && prepaidManager.isPrepaidEnabled(konto)
            AccountFeatureType.GIRO_PAY -> konto?.isGiroPayAllowed(false) == true
            // Geoblocking does not depend on the account at all; the Konto loaded above is not
            // consulted.
            AccountFeatureType.GEO_BLOCKING -> GeoBlockingClass.isGeoblockingAllowed()
            else -> konto?.let {
                mapMkaFeatureTypeToHbciFeature(feature)?.isEnabled(it)
            } ?: false
        }
    }

    /**
     * Gibt an ob über das aktive Konto Geld versendet werden darf
     *
     * Checkt den HBCI-Zugang des Kontos auf die benötigten Berechtigungen und Einstellungen
     * um zu prüfen ob über den User Überweisungen durchgeführt werden dürfen.
     * @param account Das zu überprüfende Konto
     * @param withGiroPayAccountConfiguredCheck Gibt an, ob zusätzlich auf eine gesetzte GiroPay-Kontoverbindung
     * in den zusätzlichen Kontoeinstellungen geprüft werden soll.
     *
     * @return Boolean der angibt, ob über das Konto Geld versendet werden darf
     */
    fun canSendMoney(
        account: HybridAccount,
        withGiroPayAccountConfiguredCheck: Boolean = false,
    ): Boolean = when (val id = account.id) {
        is HybridAccount.Id.HybridId -> {
            // hybrid accounts are checked through their hbci account
            val konto = dataManager.getKonto(id.hbciAccountId)
            // A missing Konto means money cannot be sent.
            konto?.canSendMoney(withGiroPayAccountConfiguredCheck) ?: false
        }
        is HybridAccount.Id.HbciId -> {
            val konto = dataManager.getKonto(id.accountId)
            konto?.canSendMoney(withGiroPayAccountConfiguredCheck) ?: false
        }
        // for pure mka accounts canSendMoney is always false
        is HybridAccount.Id.MkaId -> false
    }

    /**
     * The Konto's configuration flag is read first. The result then also requires the GIRO_PAY
     * feature, which for HBCI and hybrid ids comes down to isGiroPayAllowed(false) on the same
     * Konto. A pure MKA id always yields false because configured is false.
     */
    suspend fun isGiroPayAllowedAndAccountConfigured(account: HybridAccount): Boolean {
        val configured = when (val id = account.id) {
            is HybridAccount.Id.HybridId -> {
                val konto = dataManager.getKonto(id.hbciAccountId)
                konto != null && konto.isAccountConfiguredInGiroPay
            }
            is HybridAccount.Id.HbciId -> {
                val konto = dataManager.getKonto(id.accountId)
                konto != null && konto.isAccountConfiguredInGiroPay
            }
            is HybridAccount.Id.MkaId -> {
                false
            }
        }
        return isEnabled(account.id, AccountFeatureType.GIRO_PAY) && configured
    }

    fun canSwitchSmSToPushTan(account: HybridAccount): Boolean {
        // Pure MKA ids return false from the whole method here, before any user is looked up. For
        // the other ids the user may still be null if no Konto is found.
        val benutzer = when (val id = account.id) {
            is HybridAccount.Id.HybridId ->
                dataManager.getKonto(id.hbciAccountId)?.benutzer
            is HybridAccount.Id.HbciId ->
                dataManager.getKonto(id.accountId)?.benutzer
            else ->
                return false
        }
        // The possibly null user is handed on unchanged, so HbciUtils decides the null case.
        return HbciUtils.smsToPushTanConditions(benutzer)
    }

    /**
     * Only the HBCI Konto knows whether an account is a depot; pure MKA ids are never treated as
     * one.
     */
    fun isDepot(account: HybridAccount): Boolean = when (val id = account.id) {
        is HybridAccount.Id.HybridId -> {
            val konto = dataManager.getKonto(id.hbciAccountId)
            konto?.isDepot ?: false
        }
        is HybridAccount.Id.HbciId -> {
            val konto = dataManager.getKonto(id.accountId)
            konto?.isDepot ?: false
        }
        is HybridAccount.Id.MkaId -> {
            false
        }
    }

    suspend fun isIbanOnlySupported(hybridAccountId: HybridAccount.Id, iban: String): Boolean {
        // An MKA id has no Konto, so the HBCI user is found through the bank code and login name
        // in the locally stored contract list's branding. Either value may be null and is passed
        // on as is.
        val benutzer = when (hybridAccountId) {
            is HybridAccount.Id.MkaId -> {
                val branding = contractListRepositoryLocal.get()?.branding
                dataManager.findBenutzer(branding?.bankCode, branding?.loginName)?.hbciBenutzer
            }
            is HybridAccount.Id.HybridId -> dataManager.getKonto(hybridAccountId.hbciAccountId)?.benutzer?.hbciBenutzer
            is HybridAccount.Id.HbciId -> dataManager.getKonto(hybridAccountId.accountId)?.benutzer?.hbciBenutzer
        }
        // Without an HBCI user the answer is false; otherwise SepaUtils decides for the given
        // IBAN.
        return benutzer?.let { SepaUtils.isIbanOnlySupported(it, iban) } ?: false
    }

    /**
     * Resolves the HBCI user the same way as isIbanOnlySupported, including the branding-based
     * lookup for MKA ids.
     */
    suspend fun hasMobileTanMethod(accountId: HybridAccount.Id): Boolean {
        val benutzer = when (accountId) {
            is HybridAccount.Id.MkaId -> {
                val branding = contractListRepositoryLocal.get()?.branding
                dataManager.findBenutzer(branding?.bankCode, branding?.loginName)?.hbciBenutzer
            }
            is HybridAccount.Id.HybridId -> dataManager.getKonto(accountId.hbciAccountId)?.benutzer?.hbciBenutzer
            is HybridAccount.Id.HbciId -> dataManager.getKonto(accountId.accountId)?.benutzer?.hbciBenutzer
        }
        // A missing user counts as having no mobile TAN method.
        return benutzer?.isMobileTanVerfahren ?: false
    }
}
