package com.jaldavik.mobile.android.core.crypto.encryption.aes

/**
 *
 * @param aesStrategy Què AesStrategy a utilitzar
 */
class AesEncryption(
    private val aesStrategy: AesStrategy
) {

    /**
     * Desxifra la [encryptedData] amb la clau [key] i el vector d'inicialització [iv] al cjt de dades en clar.
     * @return la còpia de totes les dades desxifrades.
     */
    fun decrypt(encryptedData: ByteArray, key: ByteArray, iv: ByteArray): ByteArray {
        // All cipher details, including padding and the key and IV rules, come from the injected
        // strategy.
        return aesStrategy.decrypt(encryptedData, key, iv)
    }

}
