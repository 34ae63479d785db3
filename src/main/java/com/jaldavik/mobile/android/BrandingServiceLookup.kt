/*
 * Fetches the branding service from the ServiceManager singleton by its BRANDING type each time it
 * is invoked.
 */
package com.jaldavik.mobile.android

import com.jaldavik.mobile.android.base.interfaces.IBrandingService
import com.jaldavik.mobile.android.base.service.IService
import com.jaldavik.mobile.android.base.service.ServiceManager

internal object BrandingServiceLookup : () -> IBrandingService {
    override fun invoke(): IBrandingService {
        val service: IService = ServiceManager.getInstance().getService(ServiceManager.ServiceType.BRANDING)
        // The cast is unchecked, so a service registered under BRANDING that is not an
        // IBrandingService throws ClassCastException here.
        return service as IBrandingService
    }
}
