/*
 * Provides the push notification public key use case, combining the app configuration from Koin
 * with a keystore RSA encryption object built in place.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.core.crypto.encryption.rsa.KeystoreRsaEncryption
import com.jaldavik.mobile.android.core.crypto.encryption.rsa.KeystoreRsaStrategy
import com.jaldavik.mobile.android.mka.coredomain.provider.AppConfig
import com.jaldavik.mobile.android.mka.domain.usecase.GetPushNotificationPublicKeyUseCase

import org.koin.core.definition.Definition

/**
 * The encryption is constructed here rather than resolved, so each run of this definition makes a
 * new one; its OAEP SHA-256 MGF1 strategy is the same one the decryption definition uses.
 */
internal val GetPushNotificationPublicKeyDefinition: Definition<GetPushNotificationPublicKeyUseCase> = {
    val appConfig = get<AppConfig>()
    val encryption = KeystoreRsaEncryption(rsaStrategy = KeystoreRsaStrategy.OaepSha256Mgf1Padding())

    GetPushNotificationPublicKeyUseCase(appConfig, encryption)
}
