/*
 * Builds a Koin definition that asks the ServiceManager registry for its service of type BRANDING
 * and exposes it as IBrandingService.
 */
package com.jaldavik.mobile.android

import com.jaldavik.mobile.android.base.interfaces.IBrandingService
import com.jaldavik.mobile.android.base.service.ServiceManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

fun BrandingServiceDefinition(): (Scope, ParametersHolder) -> IBrandingService {
    // The cast is checked only at runtime, so if the service registered under BRANDING is of
    // another type, resolution throws.
    return invoke@{ scope, _ ->
        ServiceManager.getInstance().getService(ServiceManager.ServiceType.BRANDING) as IBrandingService
    }
}
