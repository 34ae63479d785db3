package com.jaldavik.mobile.android.mka.domain.usecase.tan

import com.jaldavik.mobile.android.mka.coredomain.repository.SecurityMethodSelectionRepositoryLocal

/**
 * Domain wrapper around the secure storage of the last tan method selection.
 */
public class DeleteStoredSecurityMethodSelectionUseCase(private val repo: SecurityMethodSelectionRepositoryLocal) {
    /**
     * Deletes the stored tan method selection.
     */
    public suspend fun execute() {
        // No result is returned and nothing is caught here, so any exception from the repository
        // reaches the caller.
        repo.delete()
    }
}
