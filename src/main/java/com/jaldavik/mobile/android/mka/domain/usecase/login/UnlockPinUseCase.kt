/*
 * Unlocks the app with a PIN by sending it with the stored TAN method and medium to the unlock
 * repository. Any response whose status is not 200 becomes a failed Result.
 */
package com.jaldavik.mobile.android.mka.domain.usecase.login

import com.jaldavik.mobile.android.mka.coredomain.model.login.LoginResponse
import com.jaldavik.mobile.android.mka.coredomain.model.login.UnlockPinRequest
import com.jaldavik.mobile.android.mka.coredomain.repository.SecurityMethodSelectionRepositoryLocal
import com.jaldavik.mobile.android.mka.coredomain.utils.LoginResponseToMkaErrorConverter
import com.jaldavik.mobile.android.mka.domain.repository.UnlockPinRepository

class UnlockPinUseCase(
    private val storedSecurityMethodSelectionRepo: SecurityMethodSelectionRepositoryLocal,
    private val unlockPinRepository: UnlockPinRepository,
    private val loginResponseConverter: LoginResponseToMkaErrorConverter,
) {
    /**
     * The same PIN fills both pin and pinRepeat, so unlocking never asks for a second entry.
     */
    suspend fun execute(pin: CharArray): Result<LoginResponse> {
        // The stored selection may be null, in which case tanMethod and tanMedium are sent as
        // null.
        val securitySelection = storedSecurityMethodSelectionRepo.get()
        return unlockPinRepository.unlock(
            UnlockPinRequest(
                pin = pin,
                pinRepeat = pin,
                tanMethod = securitySelection?.tanMethodId?.toString(),
                tanMedium = securitySelection?.tanMediumName,
            )
        ).mapCatching { response ->
            if (response.statusCode != 200) {
                // Throwing inside mapCatching turns the converted error into a failed Result; a
                // failure from unlock itself passes through unchanged.
                throw loginResponseConverter.convert(response)
            } else {
                response
            }
        }
    }
}
