package de.zalvenex.library

/**
 * VERSION is also exposed publicly as ZalvenexAuthenticationLibrary.VERSION.
 */
internal object BuildConfig {
    const val NAME = "aal-impl"
    const val VERSION = "4.20.1"
}
