/*
 * Encrypts and decrypts small payloads with RSA-OAEP using a key pair held in the Android Keystore
 * under a caller-given alias, and exports that pair's public key as Base64. Every operation first
 * gets the alias's entry through getRsaKeyPairFromKeyStore, which the OAEP variant answers by
 * building a key spec and handing it to CryptoUtils. Encryption uses the public key from the
 * entry's certificate and decryption uses the private key, both with the same OAEP parameters, so
 * their outputs match. No state is kept between calls.
 */
package com.jaldavik.mobile.android.core.crypto.encryption.rsa

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import com.jaldavik.mobile.android.core.crypto.CryptoUtils
import java.math.BigInteger
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.spec.MGF1ParameterSpec
import java.util.Calendar
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource
import javax.security.auth.x500.X500Principal

/**
 * Estratègies de xifratge RSA amb claus de l'Android Keystore.
 *
 */
sealed class KeystoreRsaStrategy {

    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    abstract fun encrypt(data: ByteArray, keyAlias: String): ByteArray
    abstract fun decrypt(encryptedData: ByteArray, keyAlias: String): ByteArray
    /**
     * Every method here reaches the Keystore through this one; each variant chooses the key spec
     * it passes on.
     */
    protected abstract fun getRsaKeyPairFromKeyStore(keyAlias: String): KeyStore.PrivateKeyEntry

    /**
     * La clau pública RSA en format Base64.
     */
    fun getBase64EncodedPublicKey(keyAlias: String): String {
        // NO_WRAP yields a single line with no breaks; the bytes are the key's X.509 encoded form.
        return Base64.encodeToString(
            getRsaKeyPairFromKeyStore(keyAlias).certificate.publicKey.encoded,
            Base64.NO_WRAP
        )
    }

    protected fun getPublicKey(keyAlias: String): ByteArray {
        return getRsaKeyPairFromKeyStore(keyAlias).certificate.publicKey.encoded
    }

    protected fun getPrivateKey(keyAlias: String): PrivateKey {
        return getRsaKeyPairFromKeyStore(keyAlias).privateKey
    }

    /**
     * Insatncia OAEPPadding de xifrat
     */
    class OaepSha256Mgf1Padding : KeystoreRsaStrategy() {

        @Throws(
            InvalidAlgorithmParameterException::class,
            InvalidKeyException::class,
            NoSuchAlgorithmException::class,
            BadPaddingException::class,
            IllegalBlockSizeException::class,
            NoSuchPaddingException::class
        )
        override fun encrypt(data: ByteArray, keyAlias: String): ByteArray {
            // The transformation names SHA-256, while the spec below sets MGF1 to SHA-1; decrypt
            // passes the identical spec, so the two stay compatible.
            val cipher =
                Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding")
            val keyPair = getRsaKeyPairFromKeyStore(keyAlias)
            cipher.init(
                Cipher.ENCRYPT_MODE,
                keyPair.certificate.publicKey,
                OAEPParameterSpec(
                    "SHA-256",
                    "MGF1",
                    MGF1ParameterSpec.SHA1,
                    PSource.PSpecified.DEFAULT
                )
            )
            // With the 2048-bit key requested below, OAEP with SHA-256 fits at most 256 − 2·32 − 2
            // = 190 bytes of data per call.
            return cipher.doFinal(data)
        }

        override fun decrypt(encryptedData: ByteArray, keyAlias: String): ByteArray {
            val cipher =
                Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding")
            cipher.init(
                Cipher.DECRYPT_MODE, getPrivateKey(keyAlias),
                OAEPParameterSpec(
                    "SHA-256",
                    "MGF1",
                    MGF1ParameterSpec.SHA1,
                    PSource.PSpecified.DEFAULT
                )
            )
            // A wrong key or altered ciphertext makes doFinal throw BadPaddingException.
            return cipher.doFinal(encryptedData)
        }

        override fun getRsaKeyPairFromKeyStore(keyAlias: String): KeyStore.PrivateKeyEntry {
            // Built anew on every call: decrypt-only purpose, OAEP, SHA-256, 2048 bits, no user
            // authentication, and validity from 26 hours ago to 25 years ahead.
            val parameterSpec = KeyGenParameterSpec.Builder(
                keyAlias,
                KeyProperties.PURPOSE_DECRYPT
            )
                .setUserAuthenticationRequired(false)
                .setCertificateSubject(X500Principal("CN=${keyAlias}"))
                .setCertificateSerialNumber(BigInteger.ONE)
                .setKeyValidityStart(Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, -26) }.time)
                .setKeyValidityEnd(Calendar.getInstance().apply { add(Calendar.YEAR, 25) }.time)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_OAEP)
                .setBlockModes(KeyProperties.BLOCK_MODE_ECB)
                .setDigests(KeyProperties.DIGEST_SHA256)
                .setKeySize(2048)
                .build()

            // How the spec is applied is left to CryptoUtils.
            return CryptoUtils.getRsaKeyPairFromKeyStore(keyAlias, parameterSpec)
        }
    }

}
