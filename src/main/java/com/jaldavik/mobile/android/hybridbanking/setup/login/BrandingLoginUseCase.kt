/*
 * Logs a user in and, only when the login result reports success, refreshes contracts and then
 * sends branding requests for the given IKEA response. A failed login Result is passed through
 * unchanged. Anything thrown in the follow-up steps is caught by runCatching and returned as a
 * failure. An unsuccessful but non-failing login result returns success without refreshing or
 * branding.
 */
package com.jaldavik.mobile.android.hybridbanking.setup.login

import com.jaldavik.mobile.android.base.sfchannel.client.model.ikea.IKEAResponse
import com.jaldavik.mobile.android.mka.domain.usecase.contract.RefreshContractsUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.login.LoginUseCase
import com.jaldavik.mobile.android.mkabanking.domain.usecases.DeleteBrandingDataUseCase
import com.jaldavik.smob.android.mkabridge.DoBrandingRequestsUseCase

class BrandingLoginUseCase(
    private val loginUseCase: LoginUseCase,
    private val refreshContractsUseCase: RefreshContractsUseCase,
    private val doBrandingRequestsUseCase: DoBrandingRequestsUseCase,
    private val deleteBrandingDataUseCase: DeleteBrandingDataUseCase,
) {

    /**
     * The pin is handed over as a copyOf, so loginUseCase gets a separate array from the caller's.
     */
    suspend fun execute(
        userId: String,
        pin: CharArray,
        ikeaResponse: IKEAResponse,
        tanMethodId: String? = null,
        tanMediumName: String? = null,
    ): Result<Unit> =
        loginUseCase.execute(
            userId,
            pin.copyOf(),
            ikeaResponse.blz,
            tanMethodId,
            tanMediumName
        ).fold(
            onSuccess = { result ->
                runCatching {
                    // A false result maps to Unit, so execute still returns Result.success(Unit)
                    // even though no contracts were refreshed.
                    when (result.isSuccessful()) {
                        true -> onLoginSuccessful(ikeaResponse = ikeaResponse)
                        false -> Unit
                    }
                }
            },
            onFailure = { Result.failure(it) }
        )

    /**
     * Branding runs only after a successful contract refresh. On refresh failure the branding data
     * is deleted and the error rethrown, which runCatching in execute turns into a failed Result.
     */
    private suspend fun onLoginSuccessful(ikeaResponse: IKEAResponse) {
        refreshContractsUseCase.execute().fold(
            onSuccess = {
                doBrandingRequestsUseCase.execute(ikeaResponse)
            },
            onFailure = {
                // Drop branding data when the contract refresh failed, then propagate the error
                deleteBrandingDataUseCase.execute()
                throw it
            }
        )
    }
}
