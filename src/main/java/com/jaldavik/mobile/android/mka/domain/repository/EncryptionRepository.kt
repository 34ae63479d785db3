/*
 * Declares non-suspending encryption helpers for access data held in CharArrays. They cover
 * password-based encryption and decryption, random password creation and overwriting arrays. A
 * second path has callers first create an imprint Cipher and then pass it to encryptWithCipher or
 * decryptWithCipher. The cipher methods declare their checked exceptions with @Throws.
 */
package com.jaldavik.mobile.android.mka.domain.repository

import com.jaldavik.mobile.android.core.crypto.CryptoException
import com.jaldavik.mobile.android.mka.domain.model.access.EncryptedAccess
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException

interface EncryptionRepository {

    /**
     * initializationVector defaults to null when the caller does not pass one.
     */
    fun encrypt(
        password: CharArray,
        data: CharArray,
        initializationVector: ByteArray? = null
    ): EncryptedAccess

    fun decrypt(password: CharArray, encryptedAccess: EncryptedAccess): CharArray

    fun createRandomPassword(length: Int = 32): CharArray

    fun overwriteCharArrays(vararg charArrays: CharArray)

    @Throws(CryptoException::class)
    fun createImprintEncryptionCipher(): Cipher

    /**
     * Unlike the encryption cipher, the decryption cipher cannot be created without an
     * initialization vector.
     */
    @Throws(CryptoException::class)
    fun createImprintDecryptionCipher(initializationVector: ByteArray): Cipher

    @Throws(BadPaddingException::class, IllegalBlockSizeException::class)
    fun encryptWithCipher(access: CharArray, cipher: Cipher): EncryptedAccess

    @Throws(BadPaddingException::class, IllegalBlockSizeException::class)
    fun decryptWithCipher(encryptedAccess: EncryptedAccess, cipher: Cipher): CharArray
}
