/*
 * Decides which TAN-service preference entries apply to the stored Benutzer records and supplies
 * the URLs behind them. At construction it reads the branding bank code once. It then builds
 * tanServiceSettings by filtering every user from DataManager per UrlType: each kept user must
 * match that bank code and the type's URL must be non-blank. Transaction and whitelist entries
 * also need certain codes in one allowedGvs list.
 */
package com.jaldavik.mobile.android.hybridbanking.preferences

import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter
import com.jaldavik.mobile.android.base.interfaces.SfpContentInterface
import com.jaldavik.mobile.android.mka.coredomain.repository.ContractListRepositoryLocal
import com.jaldavik.mobile.android.pinmanagement.PinManagementHandler
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.model.Benutzer

import java.util.Vector

import kotlinx.coroutines.runBlocking

class PreferencesTanServiceHelper(
    private val pinManagementHandler: PinManagementHandler,
    private val dataManager: DataManager,
    private val contractListRepositoryLocal: ContractListRepositoryLocal,
    private val defaultKeyValueDbAdapter: DefaultKeyValueDbAdapter,
    private val sfpContentListener: SfpContentInterface,
) {

    enum class UrlType {
        WHITELIST, TRANSACTION, SERVICE, CARD,
    }

    data class TanServiceSettings(
        val allowCardUsers: List<Benutzer>,
        val allowThirdPartyAccessUsers: List<Benutzer>,
        val allowTransactionSettingUsers: List<Benutzer>,
        val allowWhiteListUsers: List<Benutzer>,
    )

    companion object {
        private const val SHOW_CONFIGURATION_PARAMETER = "PKB"
        private const val CHANGE_CONFIGURATION_PARAMETER = "PKA"
        private const val CHANGE_WHITE_LIST_ENTRY = "PWA"
        private const val DELETE_WHITE_LIST_ENTRY = "PWL"
    }

    /**
     * Computed once, blocking the constructing thread until the repository answers; a missing
     * contract list or branding yields an empty string. It must stay above tanServiceSettings,
     * whose initializer filters on it, because property initializers run in declaration order.
     */
    private val brandingBlz = runBlocking {
        contractListRepositoryLocal.get()?.branding?.bankCode
    }.orEmpty()

    /**
     * Built once at construction, so later changes to users, permissions or stored URLs are not
     * seen until a new helper is created.
     */
    val tanServiceSettings: TanServiceSettings = initTanServiceSettings()

    /**
     * Only the PinManagementHandler check is re-evaluated on each read; the two list checks use
     * the lists fixed at construction.
     */
    val isPermissionManagementAvailable: Boolean
        get() = pinManagementHandler.brandingBenutzerSupportingHkpaeExists() ||
                tanServiceSettings.allowWhiteListUsers.isNotEmpty() ||
                tanServiceSettings.allowTransactionSettingUsers.isNotEmpty()

    val isAccountAccessAvailable: Boolean
        get() = tanServiceSettings.allowThirdPartyAccessUsers.isNotEmpty() ||
                tanServiceSettings.allowCardUsers.isNotEmpty()

    fun retrieveUrl(type: UrlType): String? {
        // Any exception from the lookups below is swallowed and returned as null, which the user
        // filters treat like a missing URL.
        return runCatching {
            when (type) {
                UrlType.SERVICE -> {
                    sfpContentListener.accountUrls
                        .firstOrNull { it.bankCode == brandingBlz }?.thirdPartyAccess
                }
                UrlType.CARD -> {
                    defaultKeyValueDbAdapter.loadStringValue("cardAccessUrl")
                }
                UrlType.WHITELIST -> {
                    defaultKeyValueDbAdapter.loadStringValue("whitelistUrl")
                }
                UrlType.TRANSACTION -> {
                    defaultKeyValueDbAdapter.loadStringValue("transactionSettingUrl")
                }
            }
        }.getOrNull()
    }

    private fun initTanServiceSettings(): TanServiceSettings {
        val allUsers = dataManager.allBenutzerFromDb
        val potentialCardUsers = getPotentialUsers(allUsers, UrlType.CARD)
        val potentialServiceUsers = getPotentialUsers(allUsers, UrlType.SERVICE)
        val potentialTransactionUsers = getPotentialTransactionSettingUsers(allUsers)
        val potentialWhitelistUsers = getPotentialWhiteListUsers(allUsers)

        return TanServiceSettings(
            allowCardUsers = potentialCardUsers,
            allowThirdPartyAccessUsers = potentialServiceUsers,
            allowTransactionSettingUsers = potentialTransactionUsers,
            allowWhiteListUsers = potentialWhitelistUsers,
        )
    }

    private fun getPotentialTransactionSettingUsers(allUsers: Vector<Benutzer>): List<Benutzer> =
        allUsers
            .filter { it.isTransactionSettingAllowed() && it.bankCodeNumber == brandingBlz }

    /**
     * Both configuration codes must appear together in the same allowedGvs list; the URL lookup
     * then runs once per user, and only when that check passes.
     */
    private fun Benutzer.isTransactionSettingAllowed(): Boolean =
        allowedGvs().any { it.containsAll(listOf(SHOW_CONFIGURATION_PARAMETER, CHANGE_CONFIGURATION_PARAMETER)) } &&
                !retrieveUrl(UrlType.TRANSACTION).isNullOrBlank()

    private fun getPotentialWhiteListUsers(allUsers: Vector<Benutzer>): List<Benutzer> =
        allUsers.filter { it.isWhitelistingAllowed() && it.bankCodeNumber == brandingBlz }

    private fun Benutzer.isWhitelistingAllowed(): Boolean =
        allowedGvs().any { hasWhiteListPermissions(it) } &&
                !retrieveUrl(UrlType.WHITELIST).isNullOrBlank()

    /**
     * Each value of the allowed-Gv map becomes one list; values that are not a Vector, and
     * elements that are not Strings, are dropped, so an empty map gives no permissions at all.
     */
    private fun Benutzer.allowedGvs(): List<List<String>> =
        hbciBenutzer.bpdUpdHandler.allAccountErlaubteGv
            .values.mapNotNull { it as? Vector<*> }
            .map { gvs -> gvs.mapNotNull { it as? String } }

    /**
     * All three whitelist codes must be present in the single list passed in.
     */
    private fun hasWhiteListPermissions(it: List<String>) =
        it.containsAll(listOf(DELETE_WHITE_LIST_ENTRY, "PWE", CHANGE_WHITE_LIST_ENTRY))

    /**
     * Unlike the transaction and whitelist filters, this checks no per-user permission. The URL is
     * looked up once, so a missing or blank URL gives an empty list, and otherwise every user with
     * the branding bank code is returned.
     */
    private fun getPotentialUsers(allUsers: Vector<Benutzer>, type: UrlType): List<Benutzer> {
        val hasType = !retrieveUrl(type).isNullOrBlank()
        return allUsers.filter {
            val isValidUser = it.bankCodeNumber == brandingBlz
            isValidUser && hasType
        }
    }
}
