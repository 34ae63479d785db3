/*
 * Registers a Koin module that creates TemplateListViewModel, taking its template loader from
 * MkaLib's facade and resolving its other two dependencies from the Koin graph.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.template.di

import com.jaldavik.mobile.android.hybridbanking.nbf.template.presentation.TemplateListViewModel
import com.jaldavik.mobile.android.mka.MkaLib
import org.koin.dsl.module

object TemplateModule {
    val module = module {
        // Because this is a factory, each request gets a new view model instead of a shared
        // instance.
        factory {
            TemplateListViewModel(
                loadTemplatesUseCase = MkaLib.facade.template.loadTemplatesUseCase,
                migrateLegacyTemplatesUseCase = get(),
                errorHandler = get(),
            )
        }
    }
}
