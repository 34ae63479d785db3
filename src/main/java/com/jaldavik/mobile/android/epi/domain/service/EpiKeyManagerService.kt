package com.jaldavik.mobile.android.epi.domain.service

import com.jaldavik.mobile.android.epi.domain.model.EpiKeyType

import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.UnrecoverableEntryException
import java.security.cert.CertificateException
import java.security.spec.InvalidKeySpecException

import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException

/**
 * Every lookup, generation and loading method selects a key through EpiKeyType, except
 * generateNonExistingPaymentKey, which takes an alias string.
 */
interface EpiKeyManagerService {

    /**
     * The service hands a Signature to the implementer, which runs the biometric prompt, so no
     * prompt handling lives in this interface.
     */
    interface AuthenticationCallback {

        /**
         * The result of the prompt arrives later through onComplete instead of being returned, so
         * code waiting on the signature must continue from that callback.
         */
        fun startBiometricAuthentication(
            signature: Signature,
            onComplete: (success: Boolean) -> Unit
        )
    }

    /**
     * Checks if keys exist
     *
     * @param key Key type to be checked
     */
    fun doesKeyExist(key: EpiKeyType): Boolean

    /**
     * Removes Keys
     */
    @Throws(IOException::class, KeyStoreException::class, NoSuchAlgorithmException::class, CertificateException::class)
    fun removeExistingKeys()

    /**
     * Generates keys that do not exist yet
     *
     * @param generateBiometricKey if [true], creates a key for biometric authentication
     * @param runInBackground if [true], keys are generated in the background
     */
    fun generateNonExistingKeys(
        generateBiometricKey: Boolean,
        runInBackground: Boolean = false
    )

    /**
     * Generates the payment key if it does not exist
     *
     * @param alias key alias
     */
    fun generateNonExistingPaymentKey(alias: String)

    /**
     * Get public key string from device storage as JWK
     *
     * @param deviceId device id
     * @param key type of key (key enc, key sig)
     * @return Public key as JWK
     */
    fun getPublicJwkAsJsonString(deviceId: String, key: EpiKeyType): String?

    /**
     * Creates public key string list from device storage as JWK
     *
     * @param deviceId device id
     * @param key types of keys (key enc, key sig)
     * @return Public key as JWK
     */
    fun getPublicJwkAsJsonStringList(deviceId: String, vararg key: EpiKeyType): List<String>

    /**
     * Get key ID from JSON-Key
     *
     * @param jsonKey json with key and id
     * @return keyId
     */
    fun getKeyIdFromJson(jsonKey: String): String

    /**
     * Get RSA public key from JSON-Key
     *
     * @param jsonKey json with key and id
     * @return RSA public key
     */
    @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
    fun getRsaPublicKeyFromJson(jsonKey: String): PublicKey?

    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        UnrecoverableEntryException::class,
        CertificateException::class,
        NoSuchPaddingException::class
    )
    /**
     * The result may be null, so callers check it before use; encrypt chooses between encrypt and
     * decrypt mode for the key stored under keyAlias.
     */
    fun getRsaOaepCipher(keyAlias: String, encrypt: Boolean): Cipher?

    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class
    )
    /**
     * Decryption needs the same aesKey and iv that were used to encrypt. The result may be null
     * and must be checked before use.
     */
    fun getAesCipher(aesKey: ByteArray, iv: ByteArray, encrypt: Boolean): Cipher?

    /**
     * Loads signature object
     *
     * @param keyType EpiKeyType
     * @param sign if [true] the signature is loaded for signing
     * @param skipPasswordRequest if [true] no password is requested
     * @param authenticationCallback used to start biometric authentication
     * @param onComplete called with the key type when loading is complete
     * @param onInvalidKey called if key got invalid
     */
    fun loadSignature(
        keyType: EpiKeyType,
        sign: Boolean,
        skipPasswordRequest: Boolean = false,
        authenticationCallback: AuthenticationCallback? = null,
        onComplete: (EpiKeyType?) -> Unit,
        onInvalidKey: () -> Unit = {}
    )
}
