/*
 * Encrypts access secrets in two ways: with a password through CryptoUtils AES with key
 * derivation, or with ciphers backed by an Android Keystore AES key that requires user
 * authentication. In the keystore route, callers first get an initialised Cipher from one of the
 * create methods and then pass it to encryptWithCipher or decryptWithCipher. The IV chosen by the
 * encryption cipher is returned inside EncryptedAccess. It must be given back to
 * createImprintDecryptionCipher, which fails when that IV is empty.
 */
package com.jaldavik.mobile.android.mka.persistence.repositories

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties

import com.jaldavik.mobile.android.core.crypto.CryptoException
import com.jaldavik.mobile.android.core.crypto.CryptoUtils
import com.jaldavik.mobile.android.mka.domain.model.access.EncryptedAccess
import com.jaldavik.mobile.android.mka.domain.repository.EncryptionRepository

import java.security.KeyStore

import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

internal class EncryptionRepositoryImpl(private val cryptoUtils: CryptoUtils) :
    EncryptionRepository {

    override fun createRandomPassword(length: Int) = cryptoUtils.createRandomChars(length)

    /**
     * Overwrites each given array in place through cryptoUtils.overwriteMemory.
     */
    override fun overwriteCharArrays(vararg charArrays: CharArray) =
        charArrays.forEach { chars -> cryptoUtils.overwriteMemory(chars) }

    /**
     * Uses the stored IV with the given password. The false flag, against true in encrypt, selects
     * the decrypting direction.
     */
    override fun decrypt(password: CharArray, encryptedAccess: EncryptedAccess) =
        with(cryptoUtils) {
            toCharArray(doAESWithKeyDerivation(
                false,
                encryptedAccess.data,
                password,
                encryptedAccess.iv
            ))
        }

    override fun encrypt(
        password: CharArray,
        data: CharArray,
        initializationVector: ByteArray?
    ): EncryptedAccess {
        // If no IV is supplied, 16 random bytes are generated, which is one AES block.
        val iv = initializationVector ?: cryptoUtils.createRandomBytes(16)
        val enc = with(cryptoUtils) {
             doAESWithKeyDerivation(
                true, toByteArray(data),
                password,
                iv
            )
        }
        // The IV is returned with the ciphertext, because decrypt needs that same IV.
        return EncryptedAccess(enc, iv)
    }

    @Throws(CryptoException::class)
    override fun createImprintEncryptionCipher(): Cipher = try {
        val keyStore = KeyStore.getInstance(ANDROID_KEY_STORE)
        // A KeyStore instance must be loaded before use, and the Android keystore takes a null
        // parameter here.
        keyStore.load(null)

        val keyGenerator = KeyGenerator
            .getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE)

        keyGenerator.init(
            KeyGenParameterSpec.Builder(
                IMPRINT_KEY_ALIAS,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            )
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .setUserAuthenticationRequired(true)
                .setKeySize(256)
                .build()
        )
        // Each call generates a new key under the same alias, which replaces the previous key.
        // Data encrypted with the earlier key then can no longer be decrypted by
        // createImprintDecryptionCipher.
        keyGenerator.generateKey()

        val key = keyStore.getKey(IMPRINT_KEY_ALIAS, null) as SecretKey
        val cipher =
            Cipher.getInstance("${KeyProperties.KEY_ALGORITHM_AES}/${KeyProperties.BLOCK_MODE_CBC}/${KeyProperties.ENCRYPTION_PADDING_PKCS7}")
        // No IV is passed, so the cipher picks its own. That IV is read back through cipher.iv in
        // encryptWithCipher.
        cipher.init(Cipher.ENCRYPT_MODE, key)
        cipher
    } catch (ex: Exception) { throw CryptoException(ex) }

    @Throws(CryptoException::class)
    override fun createImprintDecryptionCipher(initializationVector: ByteArray): Cipher = try {
        // This exception is thrown inside the try block, so callers receive it wrapped in a
        // CryptoException.
        if (initializationVector.isEmpty()) {
            throw IllegalStateException("iv cannot be empty")
        }

        val keyStore = KeyStore.getInstance(ANDROID_KEY_STORE)
        keyStore.load(null)
        // If no key exists under the alias, getKey returns null and the cast throws, which also
        // ends up as a CryptoException.
        val key = keyStore.getKey(IMPRINT_KEY_ALIAS, null) as SecretKey
        val cipher =
            Cipher.getInstance("${KeyProperties.KEY_ALGORITHM_AES}/${KeyProperties.BLOCK_MODE_CBC}/${KeyProperties.ENCRYPTION_PADDING_PKCS7}")
        cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(initializationVector))
        cipher
    } catch (ex: Exception) { throw CryptoException(ex) }

    /**
     * The key requires user authentication, so doFinal is expected to succeed only with a cipher
     * the user has authorised. The cipher's own IV is stored alongside the ciphertext.
     */
    @Throws(BadPaddingException::class, IllegalBlockSizeException::class)
    override fun encryptWithCipher(access: CharArray, cipher: Cipher): EncryptedAccess =
        EncryptedAccess(
            cipher.doFinal(cryptoUtils.toByteArray(access)),
            cipher.iv
        )


    /**
     * The IV is not used here because it was already applied when createImprintDecryptionCipher
     * initialised the cipher.
     */
    @Throws(BadPaddingException::class, IllegalBlockSizeException::class)
    override fun decryptWithCipher(encryptedAccess: EncryptedAccess, cipher: Cipher): CharArray =
        with(cryptoUtils) {
            toCharArray(cipher.doFinal(encryptedAccess.data))

        }

    companion object {
        /**
         * Provider name of the Android keystore, used both for the KeyStore and for the
         * KeyGenerator.
         */
        private const val ANDROID_KEY_STORE = "AndroidKeyStore"
        private const val IMPRINT_KEY_ALIAS = "IMPRINT_KEY_ALIAS"
    }
}
