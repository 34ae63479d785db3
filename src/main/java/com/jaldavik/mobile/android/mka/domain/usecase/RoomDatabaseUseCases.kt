/*
 * Sets up and opens a database keyed by a random password, which is stored only in encrypted form
 * under the user's password. createDatabase must run once before openDatabase can decrypt the
 * stored key, and both report any exception as false.
 */
package com.jaldavik.mobile.android.mka.domain.usecase

import com.jaldavik.mobile.android.mka.coredomain.repository.RoomDatabaseRepository
import com.jaldavik.mobile.android.mka.domain.model.access.EncryptedAccessType
import com.jaldavik.mobile.android.mka.domain.repository.EncryptedAccessRepository
import com.jaldavik.mobile.android.mka.domain.repository.EncryptionRepository

class RoomDatabaseUseCases(
    private val roomDatabaseRepository: RoomDatabaseRepository,
    private val encryptionRepository: EncryptionRepository,
    private val encryptedAccessRepository: EncryptedAccessRepository,
) {
    suspend fun createDatabase(password: CharArray): Boolean {
        // Starts empty so the finally block has an array to overwrite even when generating the key
        // throws.
        var cs = charArrayOf()
        return try {
            cs = encryptionRepository.createRandomPassword()
            val access = encryptionRepository.encrypt(password, cs)

            roomDatabaseRepository.create(cs).also {
                if (it)
                    // Saved only after creation succeeds, so a failed create leaves no stored
                    // credential.
                    encryptedAccessRepository.saveAccess(EncryptedAccessType.PASSWORD, access)
            }
        } catch (e: Exception) {
            false
        } finally {
            // Overwrites the caller's password array too, so it cannot be reused afterwards.
            encryptionRepository.overwriteCharArrays(password, cs)
        }
    }

    suspend fun openDatabase(password: CharArray): Boolean {
        val cs = charArrayOf()
        return try {
            // With nothing saved, the thrown exception makes this return false.
            val access = encryptedAccessRepository.loadAccess(EncryptedAccessType.PASSWORD)
                ?: throw IllegalStateException("no credentials saved")
            roomDatabaseRepository.open(encryptionRepository.decrypt(password, access))
        } catch (e: Exception) {
            false
        } finally {
            encryptionRepository.overwriteCharArrays(password, cs)
        }
    }

    fun isOpen() = roomDatabaseRepository.isOpen()

    fun close() {
        roomDatabaseRepository.close()
    }

    suspend fun clearAll() {
        roomDatabaseRepository.clearAll()
    }
}
