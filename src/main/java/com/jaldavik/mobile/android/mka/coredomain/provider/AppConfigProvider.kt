/*
 * Holds one AppConfig globally; init must run before getConfig, which otherwise throws
 * IllegalStateException.
 */
package com.jaldavik.mobile.android.mka.coredomain.provider

import app.strings.O

object AppConfigProvider {
    private var internalConfig: AppConfig? = null

    fun init(config: AppConfig) {
        internalConfig = config
    }

    fun getConfig() = internalConfig ?: throw IllegalStateException(O.a(16844))
}
