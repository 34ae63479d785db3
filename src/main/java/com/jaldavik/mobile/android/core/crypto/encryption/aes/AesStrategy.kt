/*
 * Decrypts AES-CBC data with PKCS#7 padding; the one variant builds a fresh cipher on each call,
 * so calls share no state.
 */
package com.jaldavik.mobile.android.core.crypto.encryption.aes

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

sealed class AesStrategy {

    abstract fun decrypt(encryptedData: ByteArray, key: ByteArray, iv: ByteArray): ByteArray

    /**
     * Instancia per a desxifrar amb una estratègia concreta.
     */
    class Pkcs7Padding : AesStrategy() {

        override fun decrypt(encryptedData: ByteArray, key: ByteArray, iv: ByteArray): ByteArray {
            val secretKey = SecretKeySpec(key, "AES")
            val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
            // Init fails unless the key has 16, 24 or 32 bytes and the IV has 16.
            cipher.init(Cipher.DECRYPT_MODE, secretKey, IvParameterSpec(iv))
            return cipher.doFinal(encryptedData)
        }

    }

}
