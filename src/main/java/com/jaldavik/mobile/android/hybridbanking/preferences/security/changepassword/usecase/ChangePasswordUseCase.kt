/*
 * Re-encrypts the database access secret under a new password and stores the ciphertext in
 * preferences. execute checks both arrays and passes them to encryptDbAccessWithPassword. An
 * IllegalArgumentException or CryptoManagerException becomes a failed PasswordChangeResult, and
 * any other exception propagates. In every case both arrays are overwritten in finally, so callers
 * must not read them after the call.
 */
package com.jaldavik.mobile.android.hybridbanking.preferences.security.changepassword.usecase

import com.jaldavik.mobile.android.base.CryptoManager
import com.jaldavik.mobile.android.base.CryptoManagerException
import com.jaldavik.mobile.android.base.data.PreferecenceKeyValueStorage
import com.jaldavik.mobile.android.base.data.PreferecenceKeyValueStorage.Keys.DB_ACCESS_PW
import com.jaldavik.mobile.android.base.data.PreferecenceKeyValueStorage.Keys.DB_ACCESS_PW_ENC_TYPE
import com.jaldavik.mobile.android.base.data.PreferecenceKeyValueStorage.Keys.DB_ACCESS_PW_IV

class ChangePasswordUseCase(private val preferences: PreferecenceKeyValueStorage) {

    suspend fun execute(dbAccess: CharArray, newPassword: CharArray): PasswordChangeResult {
        try {
            // An empty array on either side counts as failure: a newPassword of length 0 yields
            // PasswordChangeResult(false, IllegalArgumentException).
            if (dbAccess.isEmpty() || newPassword.isEmpty()) {
                throw IllegalArgumentException()
            }

            encryptDbAccessWithPassword(dbAccess, newPassword)

            return PasswordChangeResult(true)
        } catch (exception: IllegalArgumentException) {
            return PasswordChangeResult(false, exception)
        } catch (exception: CryptoManagerException) {
            return PasswordChangeResult(false, exception)
        } finally {
            CryptoManager.overwriteMemory(dbAccess)
            CryptoManager.overwriteMemory(newPassword)
        }
    }

    private fun encryptDbAccessWithPassword(dbAccess: CharArray, password: CharArray) {
        // A stored IV is reused when present, so only the first change generates one. That new IV
        // is saved before encryption runs, so it stays stored even if encryption then throws.
        val ivPassword = preferences.get<ByteArray>(DB_ACCESS_PW_IV)
            ?: generateNewInitializationVector()

        val encryptedPassword = CryptoManager.doAesWithKeyDerivation(
            true,
            CryptoManager.toByteArray(dbAccess),
            password,
            ivPassword
        )
        preferences.put(DB_ACCESS_PW, encryptedPassword)
        // The encryption type marker is written right after the ciphertext on every successful
        // encryption.
        preferences.put(DB_ACCESS_PW_ENC_TYPE, 1)
    }

    private fun generateNewInitializationVector(): ByteArray {
        val ivBytes = CryptoManager.createRandomBytes(16)
        preferences.put(DB_ACCESS_PW_IV, ivBytes)
        return ivBytes
    }
}
