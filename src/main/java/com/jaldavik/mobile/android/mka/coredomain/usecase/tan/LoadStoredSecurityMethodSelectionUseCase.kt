package com.jaldavik.mobile.android.mka.coredomain.usecase.tan

import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.SecurityMethodSelection
import com.jaldavik.mobile.android.mka.coredomain.repository.SecurityMethodSelectionRepositoryLocal

/**
 * Returns the persisted security method selection, if existing.
 *
 * @constructor
 * @param securityMethodSelectionRepo Repository of the persisted active security method.
 * @see SecurityMethodSelectionRepositoryLocal
 */
class LoadStoredSecurityMethodSelectionUseCase(
    private val securityMethodSelectionRepo: SecurityMethodSelectionRepositoryLocal
) {
    /**
     * Returns a persisted active security method selection, if existing.
     *
     * @return The active security method selection entry or null, if there is no active one.
     * @see SecurityMethodSelection
     */
    suspend fun execute(): SecurityMethodSelection? {
        // Returns the stored selection as it is. Unlike
        // DoAutomaticSecurityMethodSelectionIfPossible, it is not checked against the currently
        // offered security methods.
        return securityMethodSelectionRepo.get()
    }
}
