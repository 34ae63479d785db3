/*
 * Changes the user's PIN by resolving a security method for a login context, building a request
 * from its method id, its medium name and both PIN entries, and passing that request to the
 * repository. Any exception thrown on the way, including a failed resolution, comes back as a
 * failed Result.
 */
package com.jaldavik.mobile.android.mka.domain.usecase.pin

import com.jaldavik.mobile.android.mka.coredomain.model.login.LoginResponse
import com.jaldavik.mobile.android.mka.coredomain.model.login.SecurityMethodSelectionResolver
import com.jaldavik.mobile.android.mka.coredomain.model.login.pushtan2.ChangePinRequest
import com.jaldavik.mobile.android.mka.domain.repository.ChangePinRepository

class ChangePinUseCase(
    private val pinRepository: ChangePinRepository,
    private val securityMethodSelectionResolver: SecurityMethodSelectionResolver
) {

    suspend fun execute(newPin: String, newPinRepeat: String): Result<LoginResponse> = try {
        // The resolver is called with null and isLogin = true; getOrThrow turns a failed
        // resolution into an exception caught below, so no request is sent.
        val securityMethodSelection = securityMethodSelectionResolver.resolve(
            null,
            isLogin = true
        ).getOrThrow()

        val changePinRequest = ChangePinRequest(
            securityMethodId = securityMethodSelection.tanMethodId.toString(),
            tanMediumName = securityMethodSelection.tanMediumName,
            newPin = newPin,
            newPinRepeat = newPinRepeat
        )

        // The repository's Result is returned as is, without wrapping it again.
        pinRepository.changePin(changePinRequest)
    } catch (e: Throwable) {
        Result.failure(e)
    }
}
