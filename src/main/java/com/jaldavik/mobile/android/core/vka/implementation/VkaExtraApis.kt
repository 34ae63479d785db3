/*
 * Creates Retrofit services for the confirmation-banner and logout-page-disrupter endpoints. Each
 * call takes a URL, which is used only to look up the pinning fingerprints for that client.
 */
package com.jaldavik.mobile.android.core.vka.implementation

import com.jaldavik.mobile.android.core.vka.implementation.datasource.ConfirmationBannerApi
import com.jaldavik.mobile.android.core.vka.implementation.datasource.LogoutPageDisrupterApi

interface VkaExtraApis {

    fun createConfirmationBannerApi(url: String): ConfirmationBannerApi

    fun createLogoutPageDisrupterApi(url: String): LogoutPageDisrupterApi

}
