/*
 * Lets the secret that opens the Room database be unlocked with a cipher instead of the password.
 * setup decrypts that secret from the PASSWORD access using the password, re-encrypts it with a
 * caller-supplied cipher and saves it as the IMPRINT access. openDatabase later decrypts the
 * IMPRINT access with a second cipher and opens the database with the result. Callers get both
 * ciphers from the two create methods first; the decryption cipher needs an existing IMPRINT
 * access because it is built from that access's IV.
 */
package com.jaldavik.mobile.android.mka.domain.usecase

import com.jaldavik.mobile.android.core.crypto.CryptoException
import com.jaldavik.mobile.android.mka.coredomain.repository.RoomDatabaseRepository
import com.jaldavik.mobile.android.mka.domain.model.access.EncryptedAccessType
import com.jaldavik.mobile.android.mka.domain.repository.EncryptedAccessRepository
import com.jaldavik.mobile.android.mka.domain.repository.EncryptionRepository

import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException

class ImprintUseCase(
    private val roomDatabaseRepository: RoomDatabaseRepository,
    private val accessRepository: EncryptedAccessRepository,
    private val encryptionRepository: EncryptionRepository
) {

    fun isImprintSetup(): Boolean = accessRepository.hasAccess(EncryptedAccessType.IMPRINT)

    @Throws(CryptoException::class)
    fun createImprintEncryptionCipher(): Cipher {
        return encryptionRepository.createImprintEncryptionCipher()
    }

    @Throws(CryptoException::class)
    fun createImprintDecryptionCipher(): Cipher {
        // Without an IMPRINT access (setup never ran, or remove was called) this throws
        // IllegalStateException, not the declared CryptoException.
        val imprintEncryptedAccess =
            accessRepository.loadAccess(EncryptedAccessType.IMPRINT)
                ?: throw IllegalStateException("no fingerprint was set up")

        return encryptionRepository.createImprintDecryptionCipher(
            imprintEncryptedAccess.iv
        )
    }

    @Throws(BadPaddingException::class, IllegalBlockSizeException::class)
    fun setup(password: String, imprintEncryptionCipher: Cipher) {
        val imprintPasswordEncryptedAccess =
            accessRepository.loadAccess(EncryptedAccessType.PASSWORD)
                ?: throw IllegalStateException("no password was set")

        //we need get the password in clear on the heap to encrypt it with the cipher
        val decryptedPassword = encryptionRepository
            .decrypt(password.toCharArray(), imprintPasswordEncryptedAccess)

        // The same plaintext that the password unlocks is now kept a second time under IMPRINT, so
        // both paths yield the same secret.
        val encryptedAccess = encryptionRepository
            .encryptWithCipher(decryptedPassword, imprintEncryptionCipher)

        accessRepository.saveAccess(EncryptedAccessType.IMPRINT, encryptedAccess)
    }

    fun remove() {
        accessRepository.deleteAccess(EncryptedAccessType.IMPRINT)
    }

    @Throws(BadPaddingException::class, IllegalBlockSizeException::class)
    suspend fun openDatabase(
        imprintDecryptionCipher: Cipher
    ): Boolean {

        val imprintEncryptedAccess =
            accessRepository.loadAccess(EncryptedAccessType.IMPRINT)
                ?: throw IllegalStateException("no touch id was set")

        val decryptedPassword = encryptionRepository
            .decryptWithCipher(imprintEncryptedAccess, imprintDecryptionCipher)

        return roomDatabaseRepository.open(decryptedPassword)
    }
}
