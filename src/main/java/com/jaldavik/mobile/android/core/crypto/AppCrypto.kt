/*
 * Gives access to the app's RSA keys in the key store. Creating the singleton starts a coroutine
 * on the IO dispatcher that loads the encoded public key. Readers of that key block on a latch
 * until the load finishes. The private key is read from the key store on each call.
 */
package com.jaldavik.mobile.android.core.crypto

import java.security.PrivateKey
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.strings.StringTable

class AppCrypto private constructor() {

  companion object {
    private const val CORE_APP_RSA_ENC_KEY = "CORE_APP_RSA_ENC_KEY"

    val INSTANCE = AppCrypto()
  }

  private lateinit var encodedPublicRsaEncryptionKey: String

  /**
   * Opened once by the loader, whether the load succeeds or throws.
   */
  private val countDownLatch = CountDownLatch(1)

  init {
    CoroutineScope(Dispatchers.IO).launch {
      try {
        encodedPublicRsaEncryptionKey = CryptoUtils.getBase64EncodedPublicRsaKeyAsStringFromKeyStore(StringTable.get(2811))
      } finally {
        countDownLatch.countDown()
      }
    }
  }

  fun getEncodedPublicRsaEncryptionKey(): String {
    // If loading threw, the latch still opens and reading the unset key throws.
    countDownLatch.await()

    return encodedPublicRsaEncryptionKey
  }

  /**
   * Unlike the public key, nothing is cached here.
   */
  fun getPrivateRsaEncryptionKey(): PrivateKey {
    return CryptoUtils.getPrivateRsaKeyFromKeyStore(CORE_APP_RSA_ENC_KEY)
  }
}
