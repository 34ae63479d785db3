/*
 * Registers a Koin factory, so every injection of PermissionViewModel builds a new instance from
 * the injected ContextProvider.
 */
package com.jaldavik.mobile.android.mka.presentation.permission

import com.jaldavik.mobile.android.mka.presentation.providers.ContextProvider
import org.koin.dsl.module

/**
 * Koin module defining PermissionViewModel factory
 */
object PermissionModule {

    @Deprecated("see comments in PermissionViewModel")
    const val CAMERA_PERMISSION_REQUEST_CODE = 10001

    val module = module {
        factory { PermissionViewModel(get<ContextProvider>()) }
    }
}
