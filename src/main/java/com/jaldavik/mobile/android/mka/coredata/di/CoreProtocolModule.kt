/*
 * Holds one compile-time string constant whose value repeats its own name.
 */
package com.jaldavik.mobile.android.mka.coredata.di

object CoreProtocolModule {
    const val PROTOCOLLING_INTERCEPTOR_FACTORY = "PROTOCOLLING_INTERCEPTOR_FACTORY"
}
