/*
 * Registers the push TAN classes with Koin: each request gets a new view model, and all of them
 * share one helper and one bridge wrapper built from the constructor values.
 */
package com.jaldavik.mobile.android.mka.presentation.pushtan

import com.jaldavik.mobile.android.pushtaninterface.PushTanBridge

import org.koin.dsl.module

class PushTanModule(
    private val pushTanPackageName: String,
    private val pushTanMinVersionCode: Int,
    private val appName: String,
    private val appVersion: String,
    private val packageName: String
) {

    val module = module {
        // Both get() calls resolve by parameter type to the singles below.
        factory { PushTanViewModel(get(), get()) }
        single { PushTanAppHelper(pushTanPackageName, pushTanMinVersionCode) }
        single {
            PushTanProviderBridge(
                appName,
                appVersion,
                packageName,
                PushTanBridge.getInstance()
            )
        }
    }
}
