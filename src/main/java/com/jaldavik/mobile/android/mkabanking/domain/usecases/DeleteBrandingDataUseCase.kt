/*
 * Wipes branding-specific state on the given dispatcher: the session cookie, the PIN in every
 * storage type, all tables of the app database and the stored routing host.
 */
package com.jaldavik.mobile.android.mkabanking.domain.usecases

import com.jaldavik.mobile.android.mka.coredomain.repository.MkgRoutingRepository
import com.jaldavik.mobile.android.mka.coredomain.usecase.StorageType
import com.jaldavik.mobile.android.mka.coredomain.usecase.pin.PinStorageUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.login.DeleteSessionCookieUseCase
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabase
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabaseAdapter

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Deletes the data specific to the current branding.
 */
class DeleteBrandingDataUseCase(
    private val deleteSessionCookieUseCase: DeleteSessionCookieUseCase,
    private val pinStorageUseCase: PinStorageUseCase,
    private val databaseAdapter: MkaDatabaseAdapter<MkaDatabase>,
    private val mkgRoutingRepository: MkgRoutingRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    /**
     * The four steps run in the listed order inside one withContext block, so if one throws, the
     * later ones are skipped and the exception reaches the caller.
     */
    suspend fun execute() {
        // Moves the storage work off the caller's thread, by default onto Dispatchers.IO.
        withContext(dispatcher) {
            // delete the session cookie
            deleteSessionCookieUseCase.execute()
            // delete the pin from all storage types
            pinStorageUseCase.deletePin(StorageType.ALL)
            // clear all database tables
            databaseAdapter.getMkaDatabase().clearAllTables()
            // reset the routing host
            mkgRoutingRepository.routingHost = null
        }
    }
}
