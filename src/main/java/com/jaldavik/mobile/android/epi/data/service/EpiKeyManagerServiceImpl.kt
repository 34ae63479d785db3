/*
 * Creates, checks, exports and deletes elliptic-curve signing keys in the Android keystore, and
 * builds the signing and encryption primitives that use them. Key creation runs under a lock on
 * the service and goes through one retrying generator. Existence checks, JWK export and deletion
 * all depend on reading an alias's certificate public key. Signing keys are handed back through
 * callbacks, after an optional biometric prompt. RSA-OAEP and AES-GCM ciphers and JWK parsing are
 * stateless helpers that share one lenient Json instance.
 */
package com.jaldavik.mobile.android.epi.data.service

import android.annotation.SuppressLint
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyInfo
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties

import com.jaldavik.mobile.android.core.crypto.CryptoException
import com.jaldavik.mobile.android.epi.data.model.JwkDto
import com.jaldavik.mobile.android.epi.domain.model.CryptoAlgorithm
import com.jaldavik.mobile.android.epi.domain.model.EpiKeyType
import com.jaldavik.mobile.android.epi.domain.service.EpiKeyManagerService
import com.jaldavik.mobile.android.epi.domain.service.EpiKeyManagerService.AuthenticationCallback

import java.math.BigInteger
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.PublicKey
import java.security.Signature
import java.security.interfaces.ECPublicKey
import java.security.interfaces.RSAPublicKey
import java.security.spec.ECGenParameterSpec
import java.security.spec.MGF1ParameterSpec
import java.security.spec.RSAPublicKeySpec

import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource
import javax.crypto.spec.SecretKeySpec
import javax.security.auth.x500.X500Principal

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class EpiKeyManagerServiceImpl(
    private val encodingService: EpiEncodingService
) : EpiKeyManagerService {

    /**
     * Lenient parser shared by JWK encoding and decoding: extra JWK members are ignored, and null
     * properties are left out of encoded output.
     */
    private val json: Json by lazy {
        Json {
            ignoreUnknownKeys = true
            explicitNulls = false
        }
    }

    override fun generateNonExistingKeys(generateBiometricKey: Boolean, runInBackground: Boolean) {
        // In background mode, failures are swallowed inside the coroutine, so the caller never
        // sees an error or learns when generation finishes.
        if (runInBackground) {
            GlobalScope.launch {
                try {
                    generateNonExistingKeys(generateBiometricKey)
                } catch (_: Exception) {
                }
            }
        } else {
            generateNonExistingKeys(generateBiometricKey)
        }
    }

    override fun generateNonExistingPaymentKey(alias: String) {
        // Locks on the same monitor as generateNonExistingKeys, so payment and wallet key
        // generation never run at the same time.
        synchronized(this) {
            EpiKeyType(
                alias,
                "PaymentSigEc.00",
                biometry = true,
                password = false,
                CryptoAlgorithm.EC
            )
                .let { epiKeyType -> generateEcKey(epiKeyType.alias, epiKeyType.biometry) }
        }
    }

    /**
     * Generate all necessary keys which do not already exist in the keystore.
     */
    private fun generateNonExistingKeys(generateBiometricKey: Boolean) {
        // The lock keeps the check-then-generate steps from racing, so two callers cannot both
        // find a key missing and both create it.
        synchronized(this) {
            mutableListOf<EpiKeyType>().apply {
                add(EpiKeyType.WALLET_SIG_EC_KEY)

                if (generateBiometricKey) {
                    add(EpiKeyType.DEV_WALLET_SIG_EC_KEY)
                }
            }.filterNot {
                // Keys that already exist are left alone, so repeated calls do not replace them.
                doesKeyExist(it)
            }.forEach {
                when (it) {
                    EpiKeyType.WALLET_SIG_EC_KEY -> {
                        generateEcKey(it.alias, it.biometry)
                    }

                    // This returns from the whole method, not just this branch, so no key is
                    // generated for this type and any later entries are skipped.
                    EpiKeyType.DEV_WALLET_SIG_EC_KEY -> return

                    else -> {}
                }
            }
        }
    }

    /**
     * Tries up to three times and throws only after the last failure. With counter starting at 2,
     * success sets counter to 0 and the loop ends. Failures leave counter at 2, then 1, so the
     * loop runs again. A third failure sees counter == 0 and throws CryptoException.
     */
    private fun generateEcKey(keyAlias: String, biometry: Boolean) {
        var counter = 2

        do {
            // On success the try yields counter, so counter -= counter becomes 0. On failure it
            // yields 0, so counter is unchanged and the post-decrement drives the retry.
            counter -= try {
                // Generate new key in the Android keystore.
                @SuppressLint("KeystoreNoFallbackPasswordProtection")
                val spec = KeyGenParameterSpec
                    .Builder(keyAlias, KeyProperties.PURPOSE_SIGN)
                    .setCertificateSubject(X500Principal("CN=" + keyAlias))
                    .setCertificateSerialNumber(BigInteger.ONE)
                    .setAlgorithmParameterSpec(ECGenParameterSpec("secp256r1"))
                    .setDigests(KeyProperties.DIGEST_SHA256)
                    .setUserAuthenticationRequired(biometry)
                    .build()
                val kpg = KeyPairGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_EC,
                    ANDROID_KEYSTORE
                )
                kpg.initialize(spec)

                // A null key pair is made to throw so that it goes through the same retry path as
                // any other failure.
                if (kpg.generateKeyPair() == null) {
                    throw IllegalStateException()
                }
                counter
            } catch (e: Exception) {
                if (counter == 0) {
                    throw CryptoException(e)
                }
                0
            }
        } while (counter-- > 0)
    }

    override fun removeExistingKeys() {
        // Only the wallet signing key is deleted. Keys made by generateNonExistingPaymentKey are
        // left in place.
        listOf(EpiKeyType.WALLET_SIG_EC_KEY)
            .filter { doesKeyExist(it) }
            .forEach {
                KeyStore.getInstance(ANDROID_KEYSTORE).run {
                    load(null)
                    deleteEntry(it.alias)
                }
            }
    }

    /**
     * Keys with no readable public key are dropped, so the list can be shorter than the arguments.
     */
    override fun getPublicJwkAsJsonStringList(deviceId: String, vararg key: EpiKeyType) =
        key.mapNotNull { getPublicJwkAsJsonString(deviceId, it) }

    override fun getPublicJwkAsJsonString(deviceId: String, key: EpiKeyType): String? {
        return getPublicJwk(key, deviceId)?.let { json.encodeToString(it) }
    }

    /**
     * Returns null when the alias is missing or its certificate cannot be read.
     */
    private fun getPublicJwk(key: EpiKeyType, deviceId: String): JwkDto? {
        KeyStore.getInstance(ANDROID_KEYSTORE).load(null)

        return when (key.algorithm) {
            CryptoAlgorithm.EC -> {
                // The cast must match the key's algorithm, otherwise it throws ClassCastException.
                val ecPublicKey = getKey(key) as ECPublicKey? ?: return null
                encodingService.publicKeyToJwk(ecPublicKey, deviceId)
            }

            CryptoAlgorithm.RSA -> {
                val rsaPublicKey = getKey(key) as RSAPublicKey? ?: return null
                encodingService.publicKeyToJwk(rsaPublicKey, deviceId)
            }
        }
    }

    override fun doesKeyExist(key: EpiKeyType): Boolean {
        return getKey(key) != null
    }

    /**
     * A key counts as present only if its alias exists and its certificate yields a public key. An
     * alias whose certificate cannot be read is treated as absent.
     */
    private fun getKey(key: EpiKeyType): PublicKey? {
        val keyStore = KeyStore.getInstance(ANDROID_KEYSTORE)
        var publicKey: PublicKey? = null
        keyStore.load(null)
        if (keyStore.containsAlias(key.alias)) {
            try {
                publicKey = keyStore.getCertificate(key.alias).publicKey
            } catch (_: Exception) {
            }
        }

        return publicKey
    }

    override fun loadSignature(
        keyType: EpiKeyType,
        sign: Boolean,
        skipPasswordRequest: Boolean,
        authenticationCallback: AuthenticationCallback?,
        onComplete: (EpiKeyType?) -> Unit,
        onInvalidKey: () -> Unit
    ) {
        val ks = KeyStore.getInstance(ANDROID_KEYSTORE)
        ks.load(null)

        // The alias must hold a private key entry. A missing alias makes getEntry return null and
        // the cast throw.
        val privateKeyEntry = ks.getEntry(keyType.alias, null) as KeyStore.PrivateKeyEntry

        val signatureInstance = Signature.getInstance("SHA256withECDSA")

        var keyValid = true
        try {
            if (sign) {
                signatureInstance.initSign(privateKeyEntry.privateKey)
            } else {
                signatureInstance.initVerify(privateKeyEntry.certificate.publicKey)
            }
        } catch (e: KeyPermanentlyInvalidatedException) {
            if (keyType == EpiKeyType.WALLET_SIG_EC_KEY) {
                keyValid = false
            } else {
                throw e
            }
        }
        if (!keyValid) {
            onComplete(null)
            return
        }

        // The initialized Signature is stored on the keyType object, so whoever receives keyType
        // through onComplete can use it.
        keyType.signature = signatureInstance

        when {
            keyType.biometry -> {
                // When the key needs user authentication, the Signature is only usable after a
                // biometric prompt. Without a callback, the result is null.
                if (getKeyInvalidationStatus(privateKeyEntry.privateKey)) {
                    authenticationCallback?.let {
                        signatureInstance?.let {
                            authenticationCallback.startBiometricAuthentication(
                                signature = signatureInstance,
                                onComplete = { isSuccess ->
                                    if (isSuccess) {
                                        onComplete(keyType)
                                    } else {
                                        onComplete(null)
                                    }
                                }
                            )
                        }
                    } ?: onComplete(null)
                } else {
                    onComplete(keyType)
                }
            }

            keyType.password -> {
                if (skipPasswordRequest) {
                    onComplete(keyType)
                } else {
                    onComplete(keyType)
                }
            }

            else -> onComplete(keyType)
        }
    }

    /**
     * Despite its name, this returns whether the key requires user authentication, read from the
     * keystore's KeyInfo.
     */
    private fun getKeyInvalidationStatus(privateKey: PrivateKey): Boolean {
        val keyFactory = KeyFactory.getInstance(privateKey.algorithm, ANDROID_KEYSTORE)

        val keyInfo: KeyInfo = keyFactory.getKeySpec(privateKey, KeyInfo::class.java)
        return keyInfo.isUserAuthenticationRequired

    }

    override fun getRsaOaepCipher(keyAlias: String, encrypt: Boolean): Cipher {
        val ks = KeyStore.getInstance(ANDROID_KEYSTORE)
        ks.load(null)

        val privateKeyEntry = ks.getEntry(keyAlias, null) as KeyStore.PrivateKeyEntry
        // Digest and MGF1 digest are fixed to SHA-1 with the default empty label, so the other
        // side must use the same parameters or decryption fails.
        val spec = OAEPParameterSpec(
            "SHA-1",
            "MGF1",
            MGF1ParameterSpec.SHA1,
            PSource.PSpecified.DEFAULT
        )
        val cipher = Cipher.getInstance("RSA/ECB/OAEPPadding")

        if (encrypt) {
            // Encryption uses the certificate's public key and decryption uses the private key, so
            // both directions work from one alias.
            cipher.init(Cipher.ENCRYPT_MODE, privateKeyEntry.certificate.publicKey, spec)
        } else {
            cipher.init(Cipher.DECRYPT_MODE, privateKeyEntry.privateKey, spec)
        }

        return cipher
    }

    override fun getRsaPublicKeyFromJson(jsonKey: String): PublicKey {
        val jwk = json.decodeFromString<JwkDto>(jsonKey)
        val kf = KeyFactory.getInstance("RSA")
        // Signum 1 reads the decoded bytes as an unsigned big-endian number, so a leading 0x80
        // byte does not make the value negative. For example, bytes 01 00 01 give 65537. A missing
        // n or e throws NullPointerException.
        val modulus =
            BigInteger(1, encodingService.fromBase64UrlSafeWithoutPaddingString(jwk.n!!))
        val exponent =
            BigInteger(1, encodingService.fromBase64UrlSafeWithoutPaddingString(jwk.e!!))
        return kf.generatePublic(RSAPublicKeySpec(modulus, exponent))
    }

    override fun getAesCipher(aesKey: ByteArray, iv: ByteArray, encrypt: Boolean): Cipher {
        // The tag is 128 bits and the caller supplies the IV. aesKey must be 16, 24 or 32 bytes,
        // or init throws.
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")

        if (encrypt) {
            cipher.init(
                Cipher.ENCRYPT_MODE,
                SecretKeySpec(aesKey, "AES"),
                GCMParameterSpec(128, iv)
            )
        } else {
            cipher.init(
                Cipher.DECRYPT_MODE,
                SecretKeySpec(aesKey, "AES"),
                GCMParameterSpec(128, iv)
            )
        }

        return cipher
    }

    override fun getKeyIdFromJson(jsonKey: String): String {
        // Extra JWK members are ignored by the lenient parser, and only kid is returned.
        return json.decodeFromString<JwkDto>(jsonKey).kid
    }

    companion object {
        /**
         * Provider name used for every keystore, key generator and key factory lookup in this
         * class.
         */
        const val ANDROID_KEYSTORE = "AndroidKeyStore"
    }
}
