/*
 * Binds Provider to IBrandingService and passes the given function to it unchanged.
 */
package com.jaldavik.mobile.android

import com.jaldavik.mobile.android.base.interfaces.IBrandingService

class IBrandingServiceProvider(providerFunction: () -> IBrandingService) : Provider<IBrandingService>(providerFunction)
