package com.jaldavik.mobile.android.core.inappwidgets.module

import com.jaldavik.mobile.android.core.inappwidgets.consultant.domain.ConsultantPresentationUseCase

import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * Creates a Koin module that provides the dependencies of the widgets.
 */
fun createWidgetDependencyModule(
    consultantPresentationUseCase: Scope.() -> ConsultantPresentationUseCase
): Module {
    // With factory, every injection calls the supplied lambda again, inside the resolving Scope.
    return module {

        // Consultant widget

        factory<ConsultantPresentationUseCase> { consultantPresentationUseCase() }

    }
}
