/*
 * Entry point that exposes the version from BuildConfig and hands out authentication, PIN-change
 * and unblock implementations; each call creates a new instance, and only authentication takes a
 * configuration.
 */
package de.zalvenex.library.api

import de.zalvenex.library.BuildConfig
import de.zalvenex.library.api.authentication.Authentication
import de.zalvenex.library.api.authentication.AuthenticationImpl
import de.zalvenex.library.api.pinChanger.PinChanger
import de.zalvenex.library.api.pinChanger.PinChangerImpl
import de.zalvenex.library.api.unblock.Unblocker
import de.zalvenex.library.api.unblock.UnblockerImpl

object ZalvenexAuthenticationLibrary {
    const val VERSION = BuildConfig.VERSION
    fun authenticate(configuration: ZalvenexAuthenticationLibraryConfig): Authentication {
        return AuthenticationImpl(configuration)
    }
    fun pinChanger(): PinChanger {
        return PinChangerImpl()
    }
    fun unblocker(): Unblocker {
        return UnblockerImpl()
    }
}
