/*
 * Checks and changes the password by using it as the key to the saved PASSWORD access: a password
 * is valid when decrypting that access succeeds, and a change re-encrypts the decrypted contents
 * under the new password.
 */
package com.jaldavik.mobile.android.mka.domain.usecase

import com.jaldavik.mobile.android.mka.domain.model.access.EncryptedAccessType
import com.jaldavik.mobile.android.mka.domain.repository.EncryptedAccessRepository
import com.jaldavik.mobile.android.mka.domain.repository.EncryptionRepository

class PasswordUseCase(
    private val encryptedAccessRepository: EncryptedAccessRepository,
    private val encryptionRepository: EncryptionRepository,
    private val accessRepository: EncryptedAccessRepository
) {

    fun isPasswordValid(password: CharArray): Boolean {
        // the password is valid if it decrypts the saved access
        return try {
            val passwordEncryptedAccess =
                encryptedAccessRepository.loadAccess(EncryptedAccessType.PASSWORD)
                    ?: throw IllegalStateException("no credentials saved")

            encryptionRepository.decrypt(password, passwordEncryptedAccess)
            true
        } catch (exception: Exception) {
            // Any failure, including no saved access, gives false, so callers cannot tell a wrong
            // password from missing credentials.
            false
        }
    }

    fun changePassword(oldPassword: CharArray, newPassword: CharArray) {
        val passwordEncryptedAccess =
            encryptedAccessRepository.loadAccess(EncryptedAccessType.PASSWORD)
                ?: throw IllegalStateException("no credentials saved")

        val unencryptedPassword = encryptionRepository.decrypt(oldPassword, passwordEncryptedAccess)
        // The decrypted contents stay the same, so an IMPRINT access that ImprintUseCase.setup
        // made from them still yields the same secret after the change.
        val encryptedPassword = encryptionRepository.encrypt(newPassword, unencryptedPassword)
        accessRepository.saveAccess(EncryptedAccessType.PASSWORD, encryptedPassword)
    }
}
