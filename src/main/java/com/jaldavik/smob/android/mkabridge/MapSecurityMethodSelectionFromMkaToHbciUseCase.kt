/*
 * Checks a stored security method selection against the locally stored contract list and the TAN
 * modes and media on offer, and returns a selection to use or null. The blocking entry wraps the
 * suspending one in runBlocking, so it holds the calling thread until the repository read ends.
 * The checks run in order: a contract list must exist, its branding bank code and login name must
 * match, the method must be offered, and then the medium is resolved.
 */
package com.jaldavik.smob.android.mkabridge

import com.jaldavik.mobile.android.mka.coredomain.model.contract.ContractList
import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.SecurityMethodSelection
import com.jaldavik.mobile.android.mka.coredomain.repository.ContractListRepositoryLocal
import kotlinx.coroutines.runBlocking

/**
 * Maps a stored MKA security method selection to a selection that is valid for the
 * given HBCI TAN modes and media, or null if it does not fit.
 */
class MapSecurityMethodSelectionFromMkaToHbciUseCase(
        private val contractListRepositoryLocal: ContractListRepositoryLocal
) {

    fun executeBlocking(
            loginName: String,
            bankCode: String,
            storedSelection: SecurityMethodSelection,
            modeDescriptions: Map<String, String>, // key: TanMethodId
            mediumDescriptions: Map<String, List<String>> // key: TanMethodId
    ): SecurityMethodSelection? {
        return runBlocking {
            execute(loginName, bankCode, storedSelection, modeDescriptions, mediumDescriptions)
        }
    }

    suspend fun execute(
            loginName: String,
            bankCode: String,
            storedSelection: SecurityMethodSelection,
            modeDescriptions: Map<String, String>, // key: TanMethodId
            mediumDescriptions: Map<String, List<String>> // key: TanMethodId
    ): SecurityMethodSelection? {
        // Any exception thrown inside, such as from the repository read, becomes null through
        // getOrNull; runCatching is inline, so the returns inside leave execute directly.
        return runCatching {
            val contractList: ContractList = contractListRepositoryLocal.get() ?: return null

            if (bankCode != contractList.branding.bankCode) return null
            if (loginName != contractList.branding.loginName) return null

            // Method ids are compared by their string form, the same form used as the map keys.
            if (!modeDescriptions.containsKey(storedSelection.tanMethodId.toString())) {
                return null
            }

            val mediaDescriptions = mediumDescriptions[storedSelection.tanMethodId.toString()].orEmpty()

            if (mediaDescriptions.isEmpty()) {
                // No TAN media known for this method: select the method without a medium
                return SecurityMethodSelection(storedSelection.tanMethodId, null)
            }

            if (storedSelection.tanMediumName == null) {
                // Media are known here, so the size is at least one: a single offered medium such
                // as ["Phone"] is picked, while two or more are ambiguous and give null.
                return if (mediaDescriptions.size <= 1) {
                    SecurityMethodSelection(storedSelection.tanMethodId, mediaDescriptions.firstOrNull())
                } else {
                    null
                }
            }

            // A stored medium name must equal one offered name exactly, including case and
            // spacing.
            if (!mediaDescriptions.any { it == storedSelection.tanMediumName }) {
                return null
            }
            SecurityMethodSelection(storedSelection.tanMethodId, storedSelection.tanMediumName)
        }.getOrNull()
    }

}
