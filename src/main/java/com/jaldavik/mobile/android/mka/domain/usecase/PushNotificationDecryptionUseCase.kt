package com.jaldavik.mobile.android.mka.domain.usecase

import android.text.Html
import android.util.Base64

import com.google.gson.Gson
import com.jaldavik.mobile.android.core.crypto.encryption.aes.AesEncryption
import com.jaldavik.mobile.android.core.crypto.encryption.rsa.KeystoreRsaEncryption
import com.jaldavik.mobile.android.mka.coredomain.provider.AppConfig
import com.jaldavik.mobile.android.mka.domain.model.notification.EncryptedPushNotification

class PushNotificationDecryptionUseCase(
    private val gson: Gson,
    private val appConfig: AppConfig,
    private val rsaEncryption: KeystoreRsaEncryption,
    private val aesEncryption: AesEncryption
) {

    /**
     * Returns the input as is if no notification could be parsed from it, otherwise
     * the decrypted message with its HTML rendered to text. RSA is used to decrypt
     * the session key and IV, which are then used to decrypt the data via AES.
     */
    fun execute(wrappedContent: String): String {
        // Gson returns null for empty input, which is what the fallback catches; malformed JSON
        // still throws.
        val encryptedNotification = gson.fromJson(
            wrappedContent, EncryptedPushNotification::class.java
        )
            ?: return wrappedContent

        val messageAsHtmlSpanned =
            Html.fromHtml(decryptPushNotification(encryptedNotification), Html.FROM_HTML_MODE_LEGACY)

        return messageAsHtmlSpanned.toString()
    }

    fun decryptPushNotification(
        encryptedPushNotification: EncryptedPushNotification
    ): String {
        val payload = encryptedPushNotification.payload
        // The key arrives Base64 encoded twice, so it is decoded twice before RSA decryption.
        val rsaEncryptedIvAndSessionKey = Base64.decode(
            Base64.decode(payload.sessionKey.toByteArray(), Base64.NO_WRAP),
            Base64.NO_WRAP
        )

        val ivAndSessionKey = rsaEncryption.decrypt(
            encryptedData = rsaEncryptedIvAndSessionKey,
            keyAlias = appConfig.pushNotificationKeyAlias
        )

        // the first 16 bytes are the IV, the rest is the session key
        val iv = ivAndSessionKey.copyOfRange(0, 16)
        // Example: a 48-byte result gives a 16-byte IV and a 32-byte session key; fewer than 16
        // bytes makes copyOfRange throw.
        val sessionKey = ivAndSessionKey.copyOfRange(16, ivAndSessionKey.size)

        val aesEncryptedData = Base64.decode(
            Base64.decode(payload.data.toByteArray(), Base64.NO_WRAP),
            Base64.NO_WRAP
        )

        // The decrypted bytes are read as UTF-8 before execute renders them as HTML.
        return aesEncryption
            .decrypt(
                encryptedData = aesEncryptedData,
                key = sessionKey,
                iv = iv
            )
            .toString(charset = Charsets.UTF_8)
    }
}
