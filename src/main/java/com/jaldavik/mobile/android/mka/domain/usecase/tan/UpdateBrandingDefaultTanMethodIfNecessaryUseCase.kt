/*
 * Runs after a successful login and makes the backend's default tan method for the contract match
 * the one stored on the device. It loads the stored selection, reads the branding from the local
 * contract list, compares the two tan method ids and sends a lasting update only when they differ.
 * A missing selection or branding ends early with a success carrying Unit and no messages.
 */
package com.jaldavik.mobile.android.mka.domain.usecase.tan

import com.jaldavik.mobile.android.mka.coredomain.login.SuccessfulLoginHandler
import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.TanMethodUpdateRequest
import com.jaldavik.mobile.android.mka.coredomain.repository.ContractListRepositoryLocal
import com.jaldavik.mobile.android.mka.coredomain.usecase.tan.LoadStoredSecurityMethodSelectionUseCase
import com.jaldavik.mobile.android.mka.domain.repository.TanMethodRepository

/**
 * Updates the user's default tan method in backend if the stored value differs from the backend value.
 */
public class UpdateBrandingDefaultTanMethodIfNecessaryUseCase(
    private val tanMethodRepository: TanMethodRepository,
    private val contractListRepositoryLocal: ContractListRepositoryLocal,
    private val loadStoredSecurityMethodSelectionUseCase: LoadStoredSecurityMethodSelectionUseCase,
) : SuccessfulLoginHandler {

    /**
     * The Result is dropped here, so the login handler never sees a failure from this update.
     */
    override suspend operator fun invoke() {
        execute()
    }

    /**
     * When an update is sent, the repository's Result is returned unchanged.
     */
    public suspend fun execute(): Result<DataResponse<Unit>> {
        return try {
            val securityMethodSelection =
                loadStoredSecurityMethodSelectionUseCase.execute()
                    ?: return Result.success(DataResponse(Unit, emptyList()))

            // A null contract list, or one without branding, ends the same way as a missing
            // selection.
            val contractList = contractListRepositoryLocal.get()
            val branding = contractList?.branding
                ?: return Result.success(DataResponse(Unit, emptyList()))

            // A missing backend default still triggers the update.
            if (securityMethodSelection.tanMethodId == branding.defaultTanMethod?.id) {
                // Same id on both sides: nothing is sent.
                return Result.success(DataResponse(Unit, emptyList()))
            }

            // sessionOnly is false, so the stored selection is sent as the lasting default.
            tanMethodRepository.update(
                TanMethodUpdateRequest(
                    obvId = branding.contractId,
                    tanMethodId = securityMethodSelection.tanMethodId,
                    tanMediumName = securityMethodSelection.tanMediumName,
                    sessionOnly = false,
                ),
            )
        } catch (e: Throwable) {
            // Any error from loading or updating comes back as a failure instead of being thrown.
            Result.failure(e)
        }
    }
}
