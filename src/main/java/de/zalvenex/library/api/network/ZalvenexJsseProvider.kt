package de.zalvenex.library.api.network

import de.zalvenex.org.bouncycastle.jce.provider.BouncyCastleProvider
import de.zalvenex.org.bouncycastle.jsse.provider.BouncyCastleJsseProvider
import java.security.Provider

/**
 * Each JSSE provider is built on its own BouncyCastleProvider instance.
 */
object ZalvenexJsseProvider {

    // A fresh provider instance is created on every access
    val jsseProvider: Provider
        get() = BouncyCastleJsseProvider(BouncyCastleProvider())
}
