/*
 * Returns the Base64-encoded public key of the keystore RSA key pair named by the configured
 * push-notification alias, whose private key later decrypts the session keys of incoming push
 * notifications.
 */
package com.jaldavik.mobile.android.mka.domain.usecase

import com.jaldavik.mobile.android.core.crypto.encryption.rsa.KeystoreRsaEncryption
import com.jaldavik.mobile.android.mka.coredomain.provider.AppConfig

class GetPushNotificationPublicKeyUseCase(
    private val appConfig: AppConfig,
    private val rsaEncryption: KeystoreRsaEncryption
) {

    fun execute(): String =
        rsaEncryption.getBase64EncodedPublicKey(appConfig.pushNotificationKeyAlias)
}
