/*
 * Turns the client certificate from the local certificate config into TLS key managers. The
 * certificate is Base64 text holding a PKCS12 keystore, and the configured key string is the
 * password. The same password opens the store and unlocks the private key inside it.
 */
package com.jaldavik.mobile.android.mka.data.keys

import android.util.Base64
import com.jaldavik.mobile.android.mka.coredata.keys.KeyManagerService
import com.jaldavik.mobile.android.mka.domain.repository.CertificateConfigRepositoryLocal
import java.io.ByteArrayInputStream
import java.security.KeyStore
import javax.net.ssl.KeyManager
import javax.net.ssl.KeyManagerFactory

/**
 * For encoded Keys we create our own KeyManager
 */
class Base64KeyManagerImpl(
    private val configRepositoryLocal: CertificateConfigRepositoryLocal
) : KeyManagerService {

    override fun provideKeyManagers(): Array<KeyManager> = configRepositoryLocal.readConfigOnDemand()
        .run { getKeyArray(mkgClientCertificate, mkgClientCertificateKey) }

    private fun getKeyArray(encodedKey: String, password: String): Array<KeyManager> {
        // NO_WRAP decoding expects the keystore as one unbroken Base64 line. use closes the byte
        // stream after the keystore has loaded or after the load throws.
        return ByteArrayInputStream(Base64.decode(encodedKey, Base64.NO_WRAP)).use { byteArray ->
            KeyStore.getInstance("PKCS12").run {
                load(byteArray, password.toCharArray())
                val factory = KeyManagerFactory.getInstance("X509").apply {
                    // this@run is the loaded keystore, so the factory only works after load has
                    // succeeded.
                    init(this@run, password.toCharArray())
                }
                factory.keyManagers
            }
        }
    }

}
