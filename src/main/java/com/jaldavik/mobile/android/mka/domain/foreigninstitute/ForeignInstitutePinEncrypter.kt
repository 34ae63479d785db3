/*
 * Encrypts a PIN with a public key given as a Base64 string, working on the IO dispatcher. It
 * returns the ciphertext as URL-safe Base64 text with no line breaks, ready to send to a server.
 */
package com.jaldavik.mobile.android.mka.domain.foreigninstitute

import android.annotation.SuppressLint
import android.util.Base64
import com.jaldavik.mobile.android.core.crypto.CryptoUtils
import javax.crypto.Cipher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.strings.O

@SuppressLint("GetInstance")
class ForeignInstitutePinEncrypter() {

    /**
     * One Cipher is created for each instance and is initialised again with the given key on every
     * call.
     */
    private val cipher = Cipher.getInstance(O.a(8858))

    suspend fun transformPinForServer(pin: CharArray, publicKey: String): String {

        return withContext(Dispatchers.IO) {
            try {
                val key = CryptoUtils.getPublicKeyFromBase64String(publicKey)
                cipher.init(Cipher.ENCRYPT_MODE, key)

                val pinAsByteArray = String(pin).toByteArray()
                val encryptedByteArray = cipher.doFinal(pinAsByteArray)
                // clear sensitive data in memory
                for (i in pinAsByteArray.indices) {
                    pinAsByteArray[i] = 0
                }
                Base64.encodeToString(encryptedByteArray, Base64.URL_SAFE or Base64.NO_WRAP)

            } catch (e: Exception) {
                // Any failure, from parsing the key to encrypting, reaches the caller as a
                // RuntimeException that keeps the original cause.
                throw RuntimeException("Could not encrypt pin", e)
            }
        }
    }

}
