/*
 * Checks a user-entered password by decrypting the stored database access secret with it, then
 * asking the database adapter whether that secret works. execute first requires both stored values
 * to exist. It then runs decryption and testPassword while holding the adapter's monitor, and maps
 * crypto, state and SQLite exceptions to failed results. On success the decrypted secret is handed
 * back to the caller, who takes over responsibility for it.
 */
package com.jaldavik.mobile.android.hybridbanking.preferences.security.changepassword.usecase

import com.jaldavik.mobile.android.base.CryptoManager
import com.jaldavik.mobile.android.base.CryptoManagerException
import com.jaldavik.mobile.android.base.data.IDbAdapter
import com.jaldavik.mobile.android.base.data.PreferecenceKeyValueStorage
import com.jaldavik.mobile.android.base.data.PreferecenceKeyValueStorage.Keys.DB_ACCESS_PW
import com.jaldavik.mobile.android.base.data.PreferecenceKeyValueStorage.Keys.DB_ACCESS_PW_IV
import com.jaldavik.mobile.android.base.data.SFSQLiteException

class ValidateCurrentPasswordUseCase(
    private val dbAdapter: IDbAdapter,
    private val preferences: PreferecenceKeyValueStorage
) {

    fun execute(passwordInput: CharArray): OldPasswordValidationResult {
        if (!isDbAccessAvailable()) return OldPasswordValidationResult(
            success = false,
            dbAccess = null,
            error = IllegalStateException()
        )

        // Locking on dbAdapter keeps decrypt-and-test from interleaving with other code that
        // synchronizes on the same adapter instance.
        return synchronized(dbAdapter) {
            try {
                val dbAccess = decryptDbAccess(passwordInput)
                val success = dbAdapter.testPassword(dbAccess)
                // A false from testPassword still returns the decrypted secret, only with success
                // set to false.
                OldPasswordValidationResult(
                    success = success,
                    dbAccess = dbAccess
                )
            } catch (exception: CryptoManagerException) {
                // A decryption failure is reported as a plain failure with no error attached,
                // unlike the state and SQLite cases below.
                OldPasswordValidationResult(false, null)
            } catch (exception: IllegalStateException) {
                OldPasswordValidationResult(false, null, exception)
            } catch (exception: SFSQLiteException) {
                OldPasswordValidationResult(false, null, exception)
            }
        }
    }

    private fun isDbAccessAvailable(): Boolean {
        return preferences.contains(DB_ACCESS_PW_IV) && preferences.contains(DB_ACCESS_PW)
    }

    private fun decryptDbAccess(password: CharArray): CharArray {
        val passwordIv = preferences.get<ByteArray>(DB_ACCESS_PW_IV)
        val encPassword = preferences.get<ByteArray>(DB_ACCESS_PW)

        // These are re-checked because the values are read again after isDbAccessAvailable; a
        // missing one surfaces as IllegalStateException, which execute catches.
        if (passwordIv == null || encPassword == null) {
            throw IllegalStateException()
        }

        return CryptoManager.toCharArray(
            CryptoManager.doAesWithKeyDerivation(
                false,
                encPassword,
                password,
                passwordIv
            )
        )
    }
}
