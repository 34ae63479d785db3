package com.jaldavik.mobile.android.core.crypto.encryption.rsa

import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

/**
 * Xifratge amb RSA per a Android Keystore.
 *
 * @param rsaStrategy Què KeystoreRsaStrategy a utilitzar
 */
class KeystoreRsaEncryption(
    private val rsaStrategy: KeystoreRsaStrategy
) {

    /**
     * Xifra el [data] amb el RSA de la clau [keyAlias] del Keystore.
     */
    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    /**
     * The strategy limits the plaintext size. With the OAEP SHA-256 strategy and a 2048-bit key,
     * the limit is 190 bytes.
     */
    fun encrypt(data: ByteArray, keyAlias: String): ByteArray {
        return rsaStrategy.encrypt(data, keyAlias)
    }

    /**
     * Desxifra el [encryptedData] amb el RSA de la clau [keyAlias] del Keystore.
     */
    fun decrypt(encryptedData: ByteArray, keyAlias: String): ByteArray {
        return rsaStrategy.decrypt(encryptedData, keyAlias)
    }

    /**
     * La clau pública RSA en format Base64.
     */
    fun getBase64EncodedPublicKey(keyAlias: String): String {
        // The strategy Base64-encodes the certificate's public key without line breaks.
        return rsaStrategy.getBase64EncodedPublicKey(keyAlias)
    }

}
