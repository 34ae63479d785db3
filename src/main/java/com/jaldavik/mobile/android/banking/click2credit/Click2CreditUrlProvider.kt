/*
 * Builds the Click2Credit link for the branding's own bank only. getUrl returns the stored
 * "click2Credit" value when the given bank code equals the branding blz, and null otherwise.
 * isUrlAvailable treats a null or empty value as unavailable. getClick2CreditUrl adds an "ifa"
 * query parameter holding the IBAN and, if asked, the amount.
 */
package com.jaldavik.mobile.android.banking.click2credit

import com.jaldavik.mobile.android.base.interfaces.IBrandingService
import com.jaldavik.mobile.android.base.service.ServiceManager
import com.jaldavik.mobile.android.nbf.injectDefaultKeyValueDbAdapter
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.jvm.JvmStatic
import okhttp3.HttpUrl.Companion.toHttpUrl

object Click2CreditUrlProvider {

    @JvmStatic
    fun getClick2CreditUrl(result: Click2CreditResult, includeAmount: Boolean = false): String? {
        // German symbols use a comma as decimal separator, and "#.##" drops trailing zeros, so
        // 12.5 becomes "12,5" and 12.0 becomes "12".
        val decimalFormat = DecimalFormat("#.##", DecimalFormatSymbols(Locale.GERMANY))
        val ifa = if (includeAmount) {
            "iban:${result.click2CreditParameters?.iban};betrag:${decimalFormat.format(result.amount)}"
        } else {
            "iban:${result.click2CreditParameters?.iban}"
        }
        // A null from getUrl makes the whole chain return null; a stored value that isn't a valid
        // URL makes toHttpUrl throw.
        return getUrl(result.bankCode)
            ?.toHttpUrl()
            ?.newBuilder()
            ?.addQueryParameter("ifa", ifa)
            ?.build()
            ?.toString()
    }

    fun isUrlAvailable(bankCodeNumber: String?): Boolean {
        return !getUrl(bankCodeNumber).isNullOrEmpty()
    }

    fun getUrl(bankCodeNumber: String?): String? {
        val serviceManager = ServiceManager.getInstance()
        val brandingService = serviceManager.getService(ServiceManager.ServiceType.BRANDING) as IBrandingService
        return if (bankCodeNumber != null && brandingService.branding.blz == bankCodeNumber) {
            injectDefaultKeyValueDbAdapter().loadStringValue("click2Credit")
        } else {
            null
        }
    }

}
