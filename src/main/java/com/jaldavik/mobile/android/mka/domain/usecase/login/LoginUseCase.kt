/*
 * Logs a user in with a user ID, PIN and bank code, updates the locally stored device registration
 * and PIN from the response, and turns failure responses into errors. execute wraps doLogin in
 * runCatching, so a failing repository call and each error thrown by the checks come back as a
 * failed Result. doLogin reads the stored device ID, sends the request, saves a newly created
 * device ID, saves or removes a pending registration, and then stores or deletes the PIN. Once the
 * login call returns, the PIN array is passed to clear on both branches.
 */
package com.jaldavik.mobile.android.mka.domain.usecase.login

import com.jaldavik.mobile.android.mka.coredomain.model.deviceregistration.CustomerDevice
import com.jaldavik.mobile.android.mka.coredomain.model.deviceregistration.PendingDeviceRegistration
import com.jaldavik.mobile.android.mka.coredomain.model.error.MkaError
import com.jaldavik.mobile.android.mka.coredomain.model.login.LoginMessageCode
import com.jaldavik.mobile.android.mka.coredomain.model.login.LoginRequest
import com.jaldavik.mobile.android.mka.coredomain.model.login.LoginResponse
import com.jaldavik.mobile.android.mka.coredomain.model.login.LoginResponseMessage
import com.jaldavik.mobile.android.mka.coredomain.provider.AppConfig
import com.jaldavik.mobile.android.mka.coredomain.repository.CustomerDeviceRepositoryLocal
import com.jaldavik.mobile.android.mka.coredomain.repository.LoginRepository
import com.jaldavik.mobile.android.mka.coredomain.repository.PendingDeviceRegistrationRepository
import com.jaldavik.mobile.android.mka.coredomain.usecase.StorageType
import com.jaldavik.mobile.android.mka.coredomain.usecase.pin.PinStorageUseCase
import com.jaldavik.mobile.android.mka.coredomain.usecase.pin.UserPinStoragePermissionUseCase
import com.jaldavik.mobile.android.mka.coredomain.utils.LoginResponseToMkaErrorConverter
import com.jaldavik.mobile.android.mka.domain.clear

class LoginUseCase(
    private val loginRepository: LoginRepository,
    private val pinStorageUseCase: PinStorageUseCase,
    private val pinStoragePermissionUseCase: UserPinStoragePermissionUseCase,
    private val appConfig: AppConfig,
    private val loginResponseConverter: LoginResponseToMkaErrorConverter,
    private val customerDeviceRepositoryLocal: CustomerDeviceRepositoryLocal,
    private val pendingDeviceRegistrationRepository: PendingDeviceRegistrationRepository,
) {
    suspend fun execute(
        userId: String,
        pin: CharArray,
        blz: String,
        tanMethodId: String? = null,
        tanMediumName: String? = null,
    ): Result<LoginResponse> = runCatching {
        doLogin(
            userId = userId,
            pin = pin,
            blz = blz,
            tanMethodId = tanMethodId,
            tanMediumName = tanMediumName,
        ).also {
            // The checks run in this order: permanent lock, then soft lock, then any status other
            // than 200. Because each require lambda throws, that error becomes the failure. For
            // example, a 401 that carries both UNLOCK_PIN and PERMANENTLY_LOCKED fails as
            // PermanentlyLocked. The checks run after doLogin, so device and PIN storage have
            // already been updated.
            require(getUserPermanentlyLockedMessage(it) == null) { throw MkaError.PermanentlyLocked }
            require(getUserLockedMessage(it) == null) { throw MkaError.SoftLockPin(it) }
            require(it.statusCode == HTTP_STATUS_OK) { throw loginResponseConverter.convert(it) }
        }
    }

    private suspend fun doLogin(
        userId: String,
        pin: CharArray,
        blz: String,
        tanMethodId: String? = null,
        tanMediumName: String? = null,
    ): LoginResponse {
        val hbciProductId = appConfig.hbciProductId
        val hbciProductVersion = appConfig.hbciProductVersion
        // This is null when no device is stored for this bank code and user, and the request then
        // goes out without a device ID.
        val deviceId = customerDeviceRepositoryLocal.find(
            blz,
            userId,
        )?.deviceId
        // getOrThrow rethrows a repository failure, which becomes execute's failure; the device
        // and PIN steps below are then skipped.
        val loginResponse = loginRepository.login(
            LoginRequest(
                userId = userId,
                password = pin,
                productId = hbciProductId,
                productVersion = hbciProductVersion,
                bankCode = blz,
                customerDeviceId = deviceId,
                tanMethod = tanMethodId,
                tanMedium = tanMediumName,
            ),
        ).getOrThrow()

        // The first response entry is taken as the new device ID and saved under (blz, userId).
        // When the message or its entries are missing, nothing is saved.
        loginResponse.getMessageByCode(LoginMessageCode.CUSTOMER_DEVICE_ID_CREATED)
            ?.hbciResponseList
            ?.firstOrNull()
            ?.also { deviceRegistrationId ->
                customerDeviceRepositoryLocal.save(
                    CustomerDevice(
                        blz,
                        userId,
                        deviceRegistrationId,
                    ),
                )
            }

        // If the message is present, a pending registration is saved with the count from its first
        // entry; a missing or non-numeric entry gives 0. If the message is absent, the elvis
        // branch removes any pending registration for this bank code and user.
        loginResponse.getMessageByCode(LoginMessageCode.DEVICE_REGISTRATION_OPTIONAL)
            ?.let { message ->
                val remainingUses = message.hbciResponseList
                    ?.firstOrNull()
                    ?.toIntOrNull()
                    ?: 0
                pendingDeviceRegistrationRepository.save(
                    pendingDeviceRegistration = PendingDeviceRegistration(
                        id = PendingDeviceRegistration.Id(
                            blz,
                            userId,
                        ),
                        remainingDays = remainingUses,
                    ),
                )
            }
            ?: pendingDeviceRegistrationRepository.remove(
                id = PendingDeviceRegistration.Id(
                    blz,
                    userId,
                ),
            )

        // This runs for every response status, including 401 lock responses, before execute checks
        // the status.
        handlePinStorage(
            loginResponse = loginResponse,
            pin = pin,
        )

        return loginResponse
    }

    private suspend fun handlePinStorage(
        loginResponse: LoginResponse,
        pin: CharArray,
    ) = when {
        // Any status other than 200 revokes the permission and deletes the PIN from all storage
        // types.
        loginResponse.statusCode != HTTP_STATUS_OK -> {
            clearPin()
            pin.clear()
        }

        else -> {
            savePin(pin)
            pin.clear()
        }
    }

    /**
     * removes all stored pin values
     */
    private suspend fun clearPin() {
        pinStoragePermissionUseCase.setPermission(permissionToStorePinInDb = false)
        pinStorageUseCase.deletePin(StorageType.ALL)
    }

    /**
     * writes pin value to cache or permanent storage, depending on whether
     * storage permission has been set.
     *
     * clears any previous pin storage.
     */
    private suspend fun savePin(
        pin: CharArray,
    ) {
        val storageType = when {
            // A null result counts as not set, so the PIN then goes only to the cache.
            pinStoragePermissionUseCase.isPermissionSet() == true -> StorageType.PERSISTENT
            else -> StorageType.CACHE
        }
        // Deleting from all storage types first removes any earlier copy, so a cached PIN is not
        // kept next to a new persistent one.
        pinStorageUseCase.deletePin(StorageType.ALL)
        pinStorageUseCase.savePin(
            pin = pin,
            storageType = storageType,
        )
    }

    private fun getUserLockedMessage(loginResponse: LoginResponse): LoginResponseMessage? {
        return when (loginResponse.statusCode) {
            // A soft lock is recognized only on a 401 that carries UNLOCK_PIN; any other status
            // gives null, and execute falls through to its generic status check.
            STATUS_UNAUTHORIZED -> loginResponse.getMessageByCode(LoginMessageCode.UNLOCK_PIN)
            else -> null
        }
    }

    private fun getUserPermanentlyLockedMessage(loginResponse: LoginResponse): LoginResponseMessage? {
        return when (loginResponse.statusCode) {
            // Either of the two permanent-lock codes on a 401 marks the user as permanently
            // locked.
            STATUS_UNAUTHORIZED -> loginResponse.getMessageByCode(LoginMessageCode.PERMANENTLY_LOCKED)
                ?: loginResponse.getMessageByCode(LoginMessageCode.PERMANENTLY_LOCKED_2)
            else -> null
        }
    }

    /**
     * HTTP_STATUS_OK is compared with statusCode both in execute and in handlePinStorage.
     */
    companion object {
        const val HTTP_STATUS_OK = 200
        const val STATUS_UNAUTHORIZED = 401
    }
}
