/*
 * Registers a Koin factory that builds a new TanViewModel per lookup, with a minimum TAN length of
 * four.
 */
package com.jaldavik.mobile.android.mka.presentation.tan

import org.koin.core.module.Module
import org.koin.dsl.module

object SharedTanModule {
    private const val MIN_TAN_LENGTH = 4

    val module: Module = module(createdAtStart = false) {
        factory { TanViewModel(MIN_TAN_LENGTH, get(), get(), get(), get(), get()) }
    }
}
