/*
 * Koin definition that creates a new PromonSaromService with its no-argument constructor each time
 * it runs, ignoring scope and parameters.
 */
package com.jaldavik.mobile.android

import com.jaldavik.mobile.android.base.app.PromonSaromService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PromonSaromServiceDefinition : Function2<Scope, ParametersHolder, PromonSaromService> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = PromonSaromService()
}
