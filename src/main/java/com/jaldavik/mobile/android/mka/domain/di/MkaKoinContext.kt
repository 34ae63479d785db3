/*
 * Holds the KoinApplication that MkaKoinComponent reads; while it is null, getKoin throws.
 */
package com.jaldavik.mobile.android.mka.domain.di

import org.koin.core.KoinApplication

object MkaKoinContext {
    var koinApp: KoinApplication? = null
}
