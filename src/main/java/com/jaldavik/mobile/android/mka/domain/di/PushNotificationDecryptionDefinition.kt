/*
 * Assembles the push notification decryption use case from a Gson instance, the app configuration,
 * a keystore RSA cipher and an AES cipher; only the configuration comes from Koin.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.google.gson.Gson
import com.jaldavik.mobile.android.core.crypto.encryption.aes.AesEncryption
import com.jaldavik.mobile.android.core.crypto.encryption.aes.AesStrategy
import com.jaldavik.mobile.android.core.crypto.encryption.rsa.KeystoreRsaEncryption
import com.jaldavik.mobile.android.core.crypto.encryption.rsa.KeystoreRsaStrategy
import com.jaldavik.mobile.android.mka.coredomain.provider.AppConfig
import com.jaldavik.mobile.android.mka.domain.usecase.PushNotificationDecryptionUseCase

import org.koin.core.definition.Definition

/**
 * The RSA strategy, OAEP with SHA-256 and MGF1, matches the one given to the public key use case,
 * while AES uses PKCS7 padding; each run of this definition creates new Gson and cipher objects.
 */
internal val PushNotificationDecryptionDefinition: Definition<PushNotificationDecryptionUseCase> = {
    val gson = Gson()
    val appConfig = get<AppConfig>()
    val keystoreRsaEncrypt = KeystoreRsaEncryption(KeystoreRsaStrategy.OaepSha256Mgf1Padding())
    val aesEncrypt = AesEncryption(aesStrategy = AesStrategy.Pkcs7Padding())
    PushNotificationDecryptionUseCase(
        gson = gson,
        appConfig = appConfig,
        rsaEncryption = keystoreRsaEncrypt,
        aesEncryption = aesEncrypt,
    )
}
