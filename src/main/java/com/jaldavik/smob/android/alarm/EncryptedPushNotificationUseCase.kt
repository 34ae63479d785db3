/*
 * Decrypts push notifications protected by hybrid encryption, where an RSA key in the Android
 * keystore wraps an AES session key and IV. A notification is parsed from JSON with fromJson, and
 * its wrapped key and data each arrive Base64-encoded twice. decryptPushNotification unwraps the
 * IV and key with the keystore private key, then decrypts the data with AES. getPublicKey and
 * decryption share one alias and the RSA OAEP SHA-256 strategy, so the sender must encrypt with
 * the key that getPublicKey returned.
 */
package com.jaldavik.smob.android.alarm

import android.util.Base64
import com.jaldavik.mobile.android.core.crypto.encryption.aes.AesEncryption
import com.jaldavik.mobile.android.core.crypto.encryption.aes.AesStrategy
import com.jaldavik.mobile.android.core.crypto.encryption.rsa.KeystoreRsaEncryption
import com.jaldavik.mobile.android.core.crypto.encryption.rsa.KeystoreRsaStrategy
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

class EncryptedPushNotificationUseCase {
    /**
     * Hands out the public half of the key pair that decryptPushNotification later uses under the
     * same alias.
     */
    fun getPublicKey(): String {
        return KeystoreRsaEncryption(KeystoreRsaStrategy.OaepSha256Mgf1Padding())
            .getBase64EncodedPublicKey(
                keyAlias = KEY_ALIAS_PUSH_NOTIFICATION,
            )
    }

    fun decryptPushNotification(encryptedPushNotification: EncryptedPushNotification): String {
        // 1) Process (Base64-decode twice) session encrypted AES key and IV
        val rsaEncryptedIvAndSessionKey: ByteArray = Base64.decode(
            Base64.decode(encryptedPushNotification.payload.sessionKey.toByteArray(), Base64.NO_WRAP),
            Base64.NO_WRAP,
        )

        // 2) Decrypt IV and session encrypted AES key
        val rsaEncryption = KeystoreRsaEncryption(KeystoreRsaStrategy.OaepSha256Mgf1Padding())
        val rawIvAndSessionKey: ByteArray = rsaEncryption.decrypt(
            encryptedData = rsaEncryptedIvAndSessionKey,
            keyAlias = KEY_ALIAS_PUSH_NOTIFICATION,
        )

        // 3) Extract AES parameters (IV and AES session key)
        val iv: ByteArray = rawIvAndSessionKey.copyOfRange(0, 16)
        // The first 16 bytes are the IV and the rest is the key, so 48 bytes give a 16-byte IV and
        // a 32-byte key; fewer than 16 bytes makes copyOfRange throw.
        val sessionKey: ByteArray = rawIvAndSessionKey.copyOfRange(16, rawIvAndSessionKey.size)

        // 4) Process (Base64-decode twice) data
        val aesEncryptedData: ByteArray = Base64.decode(
            Base64.decode(encryptedPushNotification.payload.data.toByteArray(), Base64.NO_WRAP),
            Base64.NO_WRAP,
        )

        // 5) Decrypt data
        val aesEncryption = AesEncryption(AesStrategy.Pkcs7Padding())
        val decryptedData: ByteArray = aesEncryption.decrypt(aesEncryptedData, sessionKey, iv)

        // Uses the platform default charset, UTF-8 on Android.
        return String(decryptedData)
    }

    @Serializable
    data class EncryptedPushNotification(
        val sender: String,
        val version: String,
        val payload: PushNotificationPayload,
    ) {
        companion object {
            fun fromJson(json: String): EncryptedPushNotification {
                // Unknown fields are skipped, but a missing sender, version or payload still
                // fails, since none has a default.
                val format = Json { ignoreUnknownKeys = true }
                return format.decodeFromString(
                    deserializer = serializer(),
                    string = json,
                )
            }
        }
    }

    @Serializable
    data class PushNotificationPayload(
        val sessionKey: String,
        val data: String,
    )

    companion object {
        const val KEY_ALIAS_PUSH_NOTIFICATION = "KEY_ALIAS_PUSH_NOTIFICATION"
    }
}
