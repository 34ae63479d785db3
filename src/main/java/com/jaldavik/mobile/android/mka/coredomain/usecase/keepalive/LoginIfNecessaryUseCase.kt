/*
 * Ensures an authenticated session, logging in with the stored branding contract and a
 * user-entered PIN only when the session repository reports no valid session. execute wraps every
 * step in kotlin.runCatching, so each thrown error reaches the caller as a failed kotlin.Result
 * instead of propagating. After the login call it first records device data from the response
 * messages (a newly created customer device id and any optional device registration). It then
 * branches on the status code: success stores the PIN and clears lock records, while anything else
 * wipes the stored PIN and maps lock messages to specific errors.
 */
package com.jaldavik.mobile.android.mka.coredomain.usecase.keepalive

import com.jaldavik.mobile.android.mka.coredomain.login.BrandingPinResolver
import com.jaldavik.mobile.android.mka.coredomain.login.SoftLockedUser
import com.jaldavik.mobile.android.mka.coredomain.model.deviceregistration.CustomerDevice
import com.jaldavik.mobile.android.mka.coredomain.model.deviceregistration.PendingDeviceRegistration
import com.jaldavik.mobile.android.mka.coredomain.model.error.MkaError
import com.jaldavik.mobile.android.mka.coredomain.model.error.MkaErrorWrapperException
import com.jaldavik.mobile.android.mka.coredomain.model.login.LoginMessageCode
import com.jaldavik.mobile.android.mka.coredomain.model.login.LoginRequest
import com.jaldavik.mobile.android.mka.coredomain.model.login.LoginResponse
import com.jaldavik.mobile.android.mka.coredomain.model.login.PermanentlyLockedUser
import com.jaldavik.mobile.android.mka.coredomain.provider.AppConfig
import com.jaldavik.mobile.android.mka.coredomain.repository.ContractListRepositoryLocal
import com.jaldavik.mobile.android.mka.coredomain.repository.CustomerDeviceRepositoryLocal
import com.jaldavik.mobile.android.mka.coredomain.repository.LoginRepository
import com.jaldavik.mobile.android.mka.coredomain.repository.PendingDeviceRegistrationRepository
import com.jaldavik.mobile.android.mka.coredomain.repository.PermanentlyLockedUserRepository
import com.jaldavik.mobile.android.mka.coredomain.repository.SecurityMethodSelectionRepositoryLocal
import com.jaldavik.mobile.android.mka.coredomain.repository.SoftLockedUserRepository
import com.jaldavik.mobile.android.mka.coredomain.usecase.StorageType
import com.jaldavik.mobile.android.mka.coredomain.usecase.pin.PinStorageUseCase
import com.jaldavik.mobile.android.mka.coredomain.usecase.pin.UserPinStoragePermissionUseCase

/**
 * All collaborators are injected and the class holds no state of its own, so each execute call
 * reads fresh values from the repositories.
 */
class LoginIfNecessaryUseCase(
    private val sessionValidityRepository: SessionValidityRepository,
    private val contractListRepositoryLocal: ContractListRepositoryLocal,
    private val brandingPinResolver: BrandingPinResolver,
    private val storedSecurityMethodSelectionRepositoryLocal: SecurityMethodSelectionRepositoryLocal,
    private val loginRepository: LoginRepository,
    private val appConfig: AppConfig,
    private val customerDeviceRepositoryLocal: CustomerDeviceRepositoryLocal,
    private val pendingDeviceRegistrationRepository: PendingDeviceRegistrationRepository,
    private val userPinStoragePermissionUseCase: UserPinStoragePermissionUseCase,
    private val pinStorageUseCase: PinStorageUseCase,
    private val softLockedUserRepository: SoftLockedUserRepository,
    private val permanentlyLockedUserRepository: PermanentlyLockedUserRepository,
) {

    /**
     * This nested Result shares its name with kotlin.Result, which is why execute spells out
     * kotlin.Result for its return type.
     */
    sealed class Result {
        object AlreadyAuthenticated : Result()
        data class JustAuthenticated(val loginResponse: LoginResponse) : Result()
    }

    suspend fun execute(): kotlin.Result<Result> = kotlin.runCatching {
        // Early exit: with a valid session no PIN is requested and no repository is written.
        if (sessionValidityRepository.hasValidMkaSession()) {
            return@runCatching Result.AlreadyAuthenticated
        }

        // A missing contract list or null branding throws IllegalStateException with this message,
        // which ends as a failed result.
        val branding = checkNotNull(contractListRepositoryLocal.get()?.branding) {
            "Can not login without branding contract info"
        }

        // Any exception from getPin and a null result are both collapsed into the same
        // IllegalStateException, so the original cause is not kept here.
        val pinResult = runCatching { brandingPinResolver.getPin() }.getOrNull()
            ?: error("Could not resolve pin")
        // Any result other than Pin, such as a cancelled prompt, fails with
        // MkaError.PinCancellation.
        val pin = (pinResult as? BrandingPinResolver.EnterPinResult.Pin)?.pin
            ?: throw MkaError.PinCancellation

        // A stored security method selection is optional; when it is absent, both tanMethod and
        // tanMedium are sent as null.
        val pinResetSecurityMethodSelection = storedSecurityMethodSelectionRepositoryLocal.get()

        // The device lookup is keyed by bank code and login name; it yields null when this user
        // has no saved device, so customerDeviceId is sent as null.
        val customerDevice = customerDeviceRepositoryLocal.find(
            bankCode = branding.bankCode,
            loginName = branding.loginName,
        )
        val loginRequest = LoginRequest(
            userId = branding.loginName,
            password = pin,
            productId = appConfig.hbciProductId,
            productVersion = appConfig.hbciProductVersion,
            bankCode = branding.bankCode,
            customerDeviceId = customerDevice?.deviceId,
            tanMethod = pinResetSecurityMethodSelection?.tanMethodId?.toString(),
            tanMedium = pinResetSecurityMethodSelection?.tanMediumName,
        )

        // Login failures are wrapped in MkaErrorWrapperException: an MkaError is wrapped as it is,
        // and any other throwable is placed inside MkaError.Unknown as its cause.
        val loginResponse = loginRepository.login(loginRequest)
            .getOrElse { error ->
                throw if (error is MkaError) MkaErrorWrapperException(error) else MkaErrorWrapperException(
                    MkaError.Unknown(
                        cause = error
                    )
                )
            }

        // This runs before the status check, so a device id reported in the response is saved even
        // when the login itself is refused; only the first entry of the message's response list is
        // used.
        loginResponse
            .getMessageByCode(LoginMessageCode.CUSTOMER_DEVICE_ID_CREATED)
            ?.hbciResponseList
            ?.firstOrNull()
            ?.let { responseList ->
                customerDeviceRepositoryLocal.save(
                    CustomerDevice(
                        bankCode = branding.bankCode,
                        loginName = branding.loginName,
                        deviceId = responseList
                    )
                )
            }

        // The presence of this message alone decides between saving and removing the pending
        // registration for this user.
        val deviceIdOptional =
            loginResponse.getMessageByCode(LoginMessageCode.DEVICE_REGISTRATION_OPTIONAL)
        if (deviceIdOptional != null) {
            // Remember the optional device registration as pending
            var optionalDeviceId: Int = deviceIdOptional.hbciResponseList?.firstOrNull()
                ?.toIntOrNull() ?: 0

            // The first response entry parsed as an integer becomes remainingDays; a missing or
            // non-numeric entry yields 0, so "14" gives 14 and "abc" gives 0.
            pendingDeviceRegistrationRepository.save(
                PendingDeviceRegistration(
                    id = PendingDeviceRegistration.Id(
                        bankCode = branding.bankCode,
                        loginName = branding.loginName
                    ),
                    remainingDays = optionalDeviceId
                )
            )
        } else {
            // Without the message, any earlier pending registration for this bank code and login
            // name is cleared.
            pendingDeviceRegistrationRepository.remove(
                PendingDeviceRegistration.Id(
                    bankCode = branding.bankCode,
                    loginName = branding.loginName
                )
            )
        }

        // Only status 200 counts as success; every other code takes the failure path, even when no
        // lock message is present.
        return@runCatching if (loginResponse.statusCode == 200) {
            // Only an explicit true permission selects persistent storage; false or null keeps the
            // PIN in the cache only.
            val persistentStorage =
                userPinStoragePermissionUseCase.isPermissionSet() == true

            pinStorageUseCase.savePin(
                pin = pin,
                storageType = if (persistentStorage) StorageType.PERSISTENT else StorageType.CACHE
            )

            // A successful login clears both the soft and the permanent lock records for this
            // user, matched by login name, bank code and institute name.
            softLockedUserRepository.remove(
                deleteUser = SoftLockedUser(
                    loginName = branding.loginName,
                    bankCode = branding.bankCode,
                    instituteName = branding.instituteName,
                )
            )

            permanentlyLockedUserRepository.remove(
                userToRemove = PermanentlyLockedUser(
                    loginName = branding.loginName,
                    bankCode = branding.bankCode,
                    instituteName = branding.instituteName,
                )
            )

            Result.JustAuthenticated(loginResponse = loginResponse)
        } else {
            // On failure, the storage permission is revoked and the PIN is deleted from every
            // storage type before the cause is classified.
            userPinStoragePermissionUseCase.setPermission(permissionToStorePinInDb = false)
            pinStorageUseCase.deletePin(storageType = StorageType.ALL)

            // The soft lock check comes first, so a response carrying both an unlock message and a
            // permanent lock message is treated as soft locked.
            if (loginResponse.getMessageByCode(LoginMessageCode.UNLOCK_PIN) != null) {
                softLockedUserRepository.add(
                    newUser = SoftLockedUser(
                        loginName = branding.loginName,
                        bankCode = branding.bankCode,
                        instituteName = branding.instituteName,
                    )
                )
                throw MkaErrorWrapperException(MkaError.SoftLockPin())
            } else if (loginResponse.getMessageByCode(LoginMessageCode.PERMANENTLY_LOCKED) != null
                || loginResponse.getMessageByCode(LoginMessageCode.PERMANENTLY_LOCKED_2) != null
            ) {
                // Either of the two permanent lock message codes marks the user as permanently
                // locked.
                permanentlyLockedUserRepository.add(
                    newUser = PermanentlyLockedUser(
                        loginName = branding.loginName,
                        bankCode = branding.bankCode,
                        instituteName = branding.instituteName,
                    )
                )
                throw MkaErrorWrapperException(MkaError.PermanentlyLocked)
            } else {
                // Any other refusal fails with MkaError.Unknown itself, not wrapped in
                // MkaErrorWrapperException, so callers see a different exception type in this case
                // than on the two lock paths.
                throw MkaError.Unknown("Could not authorize")
            }
        }
    }
}
