/*
 * Registers the locally stored customer device for a pending registration, using the resolved
 * security method. It clears the pending entry when the server answers 200. Failures from any
 * step, thrown or returned, come back as a failed Result.
 */
package com.jaldavik.mobile.android.mka.domain.usecase.deviceregistration

import com.jaldavik.mobile.android.mka.coredomain.model.deviceregistration.PendingDeviceRegistration
import com.jaldavik.mobile.android.mka.coredomain.model.deviceregistration.RegisterDeviceRequest
import com.jaldavik.mobile.android.mka.coredomain.model.login.LoginResponse
import com.jaldavik.mobile.android.mka.coredomain.model.login.SecurityMethodSelectionResolver
import com.jaldavik.mobile.android.mka.coredomain.repository.CustomerDeviceRepositoryLocal
import com.jaldavik.mobile.android.mka.coredomain.repository.PendingDeviceRegistrationRepository
import com.jaldavik.mobile.android.mka.coredomain.repository.RegisterDeviceRepository
import com.jaldavik.mobile.android.mka.coredomain.utils.LoginResponseToMkaErrorConverter

class RegisterDeviceUseCase(
    private val registerDeviceRepository: RegisterDeviceRepository,
    private val securityMethodSelectionResolver: SecurityMethodSelectionResolver,
    private val pendingDeviceRegistrationRepository: PendingDeviceRegistrationRepository,
    private val loginResponseConverter: LoginResponseToMkaErrorConverter,
    private val customerDeviceRepositoryLocal: CustomerDeviceRepositoryLocal
) {
    suspend fun execute(
        pendingDeviceRegistrationId: PendingDeviceRegistration.Id
    ): Result<LoginResponse> = runCatching {
        // Throws if no device is stored for this bank code and login name. The outer runCatching
        // turns that into a failed Result.
        val customerDevice = customerDeviceRepositoryLocal.find(
            pendingDeviceRegistrationId.bankCode, pendingDeviceRegistrationId.loginName
        ) ?: throw IllegalStateException("No customer device available to register")
        // A failed selection is rethrown here, so no request is sent.
        val selection = securityMethodSelectionResolver.resolve().getOrThrow()
        val registrationResult = registerDeviceRepository.registerDevice(
            RegisterDeviceRequest(
                customerDevice.deviceId,
                selection.tanMethodId.toString(),
                selection.tanMediumName,
            )
        )
        // Removal uses an id rebuilt from the stored device, and happens only on status 200.
        if (registrationResult.isSuccess && registrationResult.getOrThrow().statusCode == 200) {
            pendingDeviceRegistrationRepository.remove(
                PendingDeviceRegistration.Id(
                    customerDevice.bankCode, customerDevice.loginName
                )
            )
        }
        if (registrationResult.isSuccess) {
            // A success whose status is not 200, for example 400, becomes a failure carrying the
            // converter's error.
            runCatching {
                registrationResult.getOrThrow().also {
                    if (it.statusCode != 200) {
                        throw loginResponseConverter.convert(it)
                    }
                }
            }
        } else {
            // A failed repository result is passed back as is, with its own exception.
            registrationResult
        }
    }.getOrElse { Result.failure(it) }
}
