/*
 * Copies a security method selection (TAN method id and optional medium name) into the stored HBCI
 * user record for the login of the locally stored branding contract. The public execute method
 * finds the legacy user by bank code and login name, then compares the selection with the user's
 * current method and medium. When they differ, tryUpdateSelection maps the selection against the
 * user's modes and media and saves it through the DataManager. If that mapping finds no match, the
 * TAN media stock is refreshed once and the save is retried. A thrown exception yields a failed
 * Result, while missing data ends early with success.
 */
package com.jaldavik.mobile.android.hybridbanking.tan.choose

import com.jaldavik.mobile.android.DataManagerProvider
import com.jaldavik.mobile.android.mka.coredomain.model.contract.BrandingContractInfo
import com.jaldavik.mobile.android.mka.coredomain.model.contract.ContractList
import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.SecurityMethodSelection
import com.jaldavik.mobile.android.mka.coredomain.repository.ContractListRepositoryLocal
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.mkabridge.MapSecurityMethodSelectionFromMkaToHbciUseCase
import com.jaldavik.smob.android.mkabridge.UpdateTanMedienBestandForBrandingUserUseCase
import com.jaldavik.smob.android.model.Benutzer

class SyncSecurityMethodSelectionToHbciUseCase(
    dataManagerProvider: DataManagerProvider,
    private val contractListRepositoryLocal: ContractListRepositoryLocal,
    private val mapSecurityMethodSelectionFromMkaToHbciUseCase: MapSecurityMethodSelectionFromMkaToHbciUseCase,
    private val updateTanMedienBestandForBrandingUserUseCase: UpdateTanMedienBestandForBrandingUserUseCase,
) {
    private val dataManager: DataManager by dataManagerProvider

    suspend fun execute(
        securityMethodSelection: SecurityMethodSelection,
    ): Result<Unit> = runCatching {
        val contractList: ContractList = contractListRepositoryLocal.get() ?: return@runCatching
        val branding: BrandingContractInfo = contractList.branding ?: return@runCatching

        val legacyBenutzer = dataManager.findBenutzer(branding.bankCode, branding.loginName) ?: return@runCatching
        val hbciBenutzer = legacyBenutzer.hbciBenutzer ?: return@runCatching
        // While the user is flagged to synchronize security methods, this use case writes nothing.
        if (hbciBenutzer.isShouldSynchronizeSecurityMethods) return@runCatching

        // A change means the method id string differs, or a medium name is given and differs from
        // the stored medium text. A null medium name alone never counts as a change.
        val someParameterChanged = hbciBenutzer.aktuellesVerfahren != securityMethodSelection.tanMethodId.toString()
            || (securityMethodSelection.tanMediumName != null
            && hbciBenutzer.verwendetesTanMedium.tanMediumText != securityMethodSelection.tanMediumName)

        if (!someParameterChanged) return@runCatching

        // first attempt to save
        val saved: Boolean = tryUpdateSelection(legacyBenutzer, branding.bankCode, securityMethodSelection)

        if (saved) return@runCatching

        // if there is no security medium matching our information, an update may be necessary
        val failureOrNull = updateTanMedienBestandForBrandingUserUseCase.execute().exceptionOrNull()
        // A failed refresh still ends with success, because its exception is only checked and
        // never rethrown.
        if (failureOrNull != null) return@runCatching

        // if the update was successful, we should have the new entry in DB to save our selection to
        tryUpdateSelection(legacyBenutzer, branding.bankCode, securityMethodSelection)
    }

    private suspend fun tryUpdateSelection(
        legacyUser: Benutzer,
        bankCode: String,
        securityMethodSelection: SecurityMethodSelection,
    ): Boolean {
        // Keys are the user's modes and values are their names from getVerfahrenNameFor9xx; these
        // names drive the media lookup below.
        val modeList = legacyUser.hbciBenutzer.verfahren.associateWith {
            legacyUser.hbciBenutzer.getVerfahrenNameFor9xx(it)
        }

        // For each mode, this lists the medium texts, dropping null entries and null texts. A mode
        // with no medium vector gets an empty list.
        val mediaPerModeName = modeList.mapValues { (_, modeName) ->
            legacyUser.hbciBenutzer.getMediumVectorForModeName(modeName)?.mapNotNull { it?.tanMediumText } ?: emptyList()
        }

        val updatedSelection: SecurityMethodSelection? = mapSecurityMethodSelectionFromMkaToHbciUseCase.execute(
            legacyUser.hbciBenutzer.benutzerKennung,
            bankCode,
            securityMethodSelection,
            modeList,
            mediaPerModeName,
        )

        // A null mapping means no match among the modes and media. Returning false lets execute
        // refresh the media and try again.
        if (updatedSelection != null) {
            legacyUser.hbciBenutzer.aktuellesVerfahren = updatedSelection.tanMethodId.toString()
            legacyUser.hbciBenutzer.verwendetesTanMedium = legacyUser.hbciBenutzer.getMediumForName(updatedSelection.tanMediumName)
            dataManager.updateBenutzer(legacyUser)
            return true
        }

        return false
    }
}
