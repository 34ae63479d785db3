/*
 * Reads the branding of the locally stored contract list and passes it to
 * UpdateTemporaryQuicklaunchItemsUseCase, on the injected dispatcher, with thrown exceptions
 * returned as a failed Result.
 */
package com.jaldavik.mobile.android.mkabanking.domain.temporaryquicklaunch

import com.jaldavik.mobile.android.mka.coredomain.repository.ContractListRepositoryLocal
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateTemporaryQuicklaunchItemsForBrandingUserUseCase(
    private val updateTemporaryQuicklaunchItemsUseCase: UpdateTemporaryQuicklaunchItemsUseCase,
    private val contractListRepositoryLocal: ContractListRepositoryLocal,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    suspend fun execute(): Result<Unit> {
        return runCatching {
            withContext(dispatcher) {
                // Branding is null when no contract list is stored locally, and that null is
                // passed on as is.
                val branding = contractListRepositoryLocal.get()?.branding
                updateTemporaryQuicklaunchItemsUseCase.execute(branding)
            }
        }
    }
}
