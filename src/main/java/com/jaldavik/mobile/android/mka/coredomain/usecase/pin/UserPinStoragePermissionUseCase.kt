/*
 * Writes and reads a single Boolean permission flag in KeyValueRepositoryLocal, under a fixed
 * scope and the key named savePinInDatabase, with both calls on Dispatchers.IO.
 */
package com.jaldavik.mobile.android.mka.coredomain.usecase.pin

import com.jaldavik.mobile.android.core.types.Key
import com.jaldavik.mobile.android.mka.coredomain.repository.KeyValueRepositoryLocal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.strings.O

class UserPinStoragePermissionUseCase(private val keyValueRepository: KeyValueRepositoryLocal) {

    suspend fun setPermission(permissionToStorePinInDb: Boolean) {
        withContext(Dispatchers.IO) {
            keyValueRepository.put(
                SCOPE,
                PRIVACY,
                permissionToStorePinInDb
            )
        }
    }

    /**
     * Returns the stored value itself rather than whether one exists, so a stored false yields
     * false.
     */
    suspend fun isPermissionSet(): Boolean? = withContext(Dispatchers.IO) {
        keyValueRepository.get(
            SCOPE,
            PRIVACY
        )
    }

    companion object {
        private val SCOPE = O.a(6896)
        private const val NAME = "savePinInDatabase"
        private val PRIVACY = Key<Boolean>(
            NAME,
            false,
            Boolean::class.javaObjectType
        )
    }
}
