/*
 * Registers one shared PromonManager in Koin and exposes its rooted flag under the IS_ROOTED name,
 * read again on every lookup.
 */
package com.jaldavik.mobile.android.mka.presentation.security

import org.koin.core.qualifier.named
import org.koin.dsl.module

object SecurityModule {

    val module = module {
        factory(named("IS_ROOTED")) { get<PromonManager>().rooted }
        single { PromonManager() }
    }
}
