/*
 * Persists a chosen security method selection through the local repository, reporting the outcome
 * as a Result rather than throwing.
 */
package com.jaldavik.mobile.android.mka.coredomain.usecase.tan

import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.SecurityMethodSelection
import com.jaldavik.mobile.android.mka.coredomain.repository.SecurityMethodSelectionRepositoryLocal

class SaveStoredSecurityMethodSelectionUseCase(
    private val securityMethodSelectionRepositoryLocal: SecurityMethodSelectionRepositoryLocal,
) {

    /**
     * Save locally the selected SecurityMethod
     */
    suspend fun execute(securityMethodSelection: SecurityMethodSelection): Result<Unit> = runCatching {
        // runCatching turns any exception from save, including coroutine cancellation, into
        // Result.failure.
        securityMethodSelectionRepositoryLocal.save(securityMethodSelection)
    }

}
