/*
 * Finds the giropay payment URL for the branding bank code in the account URL list held by the
 * application's content listener.
 */
package com.jaldavik.mobile.android.banking.giropay

import com.jaldavik.mobile.android.base.app.AccountUrls
import com.jaldavik.mobile.android.base.interfaces.IBrandingService
import com.jaldavik.mobile.android.base.service.ServiceManager
import com.jaldavik.smob.android.data.BankingApplication

object GiroPayUrlProvider {

    @JvmStatic
    fun getGiroPayUrlForBrandingBlz(): String? {
        val serviceManager = ServiceManager.getInstance()
        val brandingService = serviceManager.getService(ServiceManager.ServiceType.BRANDING) as IBrandingService
        val blz = brandingService.branding.blz
        val applicationInstance = BankingApplication.getInstance()
        val accountUrlList: List<AccountUrls> = applicationInstance.sfpContentListener.accountUrls
        // singleOrNull gives null when no entry matches and also when several entries share the
        // bank code, so duplicates yield no URL.
        val urlObject = accountUrlList.singleOrNull {
            it.bankCode == blz
        }
        return urlObject?.giroPaymentUrl
    }

}
