package com.jaldavik.mobile.android.mkabanking.domain.usecases

import com.jaldavik.mobile.android.mka.coredomain.repository.SoftLockedUserRepository
import com.jaldavik.mobile.android.mka.coredomain.usecase.StorageType
import com.jaldavik.mobile.android.mka.coredomain.usecase.pin.PinStorageUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.RoomDatabaseUseCases
import com.jaldavik.mobile.android.mka.domain.usecase.keepalive.RestartKeepAliveTimerUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.login.DeleteSessionCookieUseCase

/**
 * Use case to log out the user of mka
 */
class MkaLogoutUseCase(
    private val deleteSessionCookieUseCase: DeleteSessionCookieUseCase,
    private val roomDatabaseUseCases: RoomDatabaseUseCases,
    private val pinStorageUseCase: PinStorageUseCase,
    private val softLockedUserRepository: SoftLockedUserRepository,
    private val restartKeepAliveTimerUseCase: RestartKeepAliveTimerUseCase,
) {
    /**
     * This removes only the cached pin and closes the database without clearing its tables. An
     * exception in the first three steps is not caught, so it skips the close and the pin
     * deletion.
     */
    suspend fun execute() {
        // remove all soft-locked users
        softLockedUserRepository.removeAll()
        // delete the session cookie
        deleteSessionCookieUseCase.execute()
        // restart the keep-alive timer
        restartKeepAliveTimerUseCase.execute(true)
        // close the database
        try {
            // A failure to close is swallowed so that the cached pin is still deleted afterwards.
            roomDatabaseUseCases.close()
        } catch (e: Exception) {
            // errors on closing are ignored
        }
        // delete the cached pin
        pinStorageUseCase.deletePin(StorageType.CACHE)
    }
}
