/*
 * Converts the TAN methods and media reported on a Benutzer into MKA SecurityMethod objects,
 * filters them to the supported ones and stores them only when they differ as a set from what is
 * already stored. After such a save, it reconciles the stored selection with the method the user
 * currently reports and then runs the branding default update. Any exception inside the block is
 * caught by runCatching, and the user's synchronize flag is cleared afterwards in every case.
 */
package com.jaldavik.smob.android.mkabridge

import com.jaldavik.hbci.model.Benutzer
import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.SecurityMethod
import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.SecurityMethodSelection
import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.TanMedia
import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.TanMethod
import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.availableSelections
import com.jaldavik.mobile.android.mka.coredomain.repository.SecurityMethodSelectionRepositoryLocal
import com.jaldavik.mobile.android.mka.coredomain.repository.SecurityMethodsRepositoryLocal
import com.jaldavik.mobile.android.mka.coredomain.usecase.tan.FilterSupportedTanMethodsUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.tan.UpdateBrandingDefaultTanMethodIfNecessaryUseCase
import kotlinx.coroutines.runBlocking

/**
 * Synchronizes the security methods reported by HBCI to MKA.
 */
class SyncHbciTanInfoToMkaUseCase(
    private val securityMethodsRepositoryLocal: SecurityMethodsRepositoryLocal,
    private val storedSecurityMethodSelectionRepo: SecurityMethodSelectionRepositoryLocal,
    private val updateBrandingDefaultTanMethodIfNecessaryUseCase: UpdateBrandingDefaultTanMethodIfNecessaryUseCase,
    private val filterSupportedTanMethodsUseCase: FilterSupportedTanMethodsUseCase
) {

    /**
     * runBlocking makes the whole sync synchronous on the calling thread.
     */
    fun execute(user: Benutzer) {
        runCatching {
            runBlocking {
                // Only method ids that parse as Int are kept. For example, "942" becomes key 942
                // with its 9xx name, while a non-numeric entry gets a null key and is filtered
                // out. If the same numeric id appears twice, associateBy keeps the name of the
                // last one.
                val allReportedTanMethodIds = user.verfahren
                    .associateBy({ it.toIntOrNull() }, { user.getVerfahrenNameFor9xx(it) })
                    .filter { (id, _) -> id != null }
                    .map { (id, name) -> (id as Int) to name }
                    .toMap()

                // A method whose medium vector is null gets an empty list, and null descriptors
                // inside the vector are skipped.
                val secMediums = allReportedTanMethodIds.mapValues { (_, tanMethodName) ->
                    user.getMediumVectorForModeName(tanMethodName)
                        ?.mapNotNull { desc -> desc?.tanMediumText }
                        ?: listOf()
                }

                // Media are built by name only, and their value is left null.
                val allPossibleSecurityMethods: List<SecurityMethod> =
                    allReportedTanMethodIds.map { (id, name) ->
                        SecurityMethod(
                            tanMethod = TanMethod(
                                id = id,
                                name = name
                            ),
                            tanMedia = secMediums[id].orEmpty().map { tanMediumName ->
                                TanMedia(
                                    name = tanMediumName,
                                    value = null
                                )
                            }
                        )
                    }

                val reportedSecurityMethodsFiltered = filterSupportedTanMethodsUseCase.execute(
                    securityMethods = allPossibleSecurityMethods
                )

                val storedSecurityMethods = securityMethodsRepositoryLocal.get()

                // The comparison is by set, so a difference only in order or in duplicates counts
                // as unchanged. On equality it returns early, leaving the selection and the
                // branding default untouched.
                if (reportedSecurityMethodsFiltered.toSet() == storedSecurityMethods.toSet()) {
                    return@runBlocking
                }

                securityMethodsRepositoryLocal.save(reportedSecurityMethodsFiltered)

                val storedSecurityMethodSelection = storedSecurityMethodSelectionRepo.get()

                // A reported selection exists only if aktuellesVerfahren parses as Int. The medium
                // name may still be null.
                val reportedSelectedSecurityMethod = user.aktuellesVerfahren?.toIntOrNull()?.let { methodId ->
                    SecurityMethodSelection(
                        tanMethodId = methodId,
                        tanMediumName = user.verwendetesTanMedium?.tanMediumText
                    )
                }

                // A reported selection that differs from the stored one overwrites it. An equal
                // one causes no write.
                if (reportedSelectedSecurityMethod != null && reportedSelectedSecurityMethod != storedSecurityMethodSelection) {
                    storedSecurityMethodSelectionRepo.save(reportedSelectedSecurityMethod)
                } else if (reportedSelectedSecurityMethod == null) {
                    // With no reported selection, the stored selection survives only if it matches
                    // a selection available from the filtered methods. A null stored selection
                    // makes this false, so delete runs.
                    val reportedSecMethodIsValid = reportedSecurityMethodsFiltered
                        .availableSelections()
                        .any { selectionFromReported ->
                            storedSecurityMethodSelection != null &&
                                storedSecurityMethodSelection.matchesStoredSelection(selectionFromReported)
                        }
                    if (!reportedSecMethodIsValid) {
                        storedSecurityMethodSelectionRepo.delete()
                    }
                }

                updateBrandingDefaultTanMethodIfNecessaryUseCase.execute()
            }
        }.also {
            // Because also follows runCatching, the flag is reset even when the sync threw.
            user.setShouldSynchronizeSecurityMethods(false)
        }
    }
}
