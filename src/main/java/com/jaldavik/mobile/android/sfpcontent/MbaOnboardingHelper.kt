package com.jaldavik.mobile.android.sfpcontent

import com.jaldavik.mobile.android.base.app.AccountUrls
import com.jaldavik.mobile.android.mka.MkaLib
import com.jaldavik.mobile.android.mka.coredomain.model.contract.BrandingContractInfo
import com.jaldavik.mobile.android.mka.coredomain.repository.ContractListRepositoryLocal
import com.jaldavik.mobile.android.nbf.injectBrandingService
import kotlinx.coroutines.runBlocking

@Suppress("unused")
object MbaOnboardingHelper {

    /**
     * This method returns urls for provided account.
     *
     * @param bankCode bank code used to get account info from [SFPCache]
     * @return [AccountUrls] of the bank with the provided bank code
     */
    @JvmStatic
    fun SFPCache.getAccountUrls(bankCode: String): AccountUrls {
        // first throws NoSuchElementException when no entry has this bank code; with duplicates,
        // the earliest entry wins.
        return this.getAccountUrls().first { it.bankCode == bankCode }
    }

    /**
     * This method returns [BrandingContractInfo]
     */
    @JvmStatic
    @Throws(InterruptedException::class)
    fun getBranding(): BrandingContractInfo? {
        // runBlocking holds the calling thread until the local read finishes, and throws
        // InterruptedException if that thread is interrupted.
        return runBlocking {
            val contractListRepositoryLocal: ContractListRepositoryLocal =
                MkaLib.facade.user.contractListRepositoryLocal
            // Null when no contract list is stored locally or it carries no branding.
            contractListRepositoryLocal.get()?.branding
        }
    }

    /**
     * Extension for [SFPCache] to return [AccountUrls] of the branded banking service provider
     * Please use this function to get banking service provider's [AccountUrls] from [SFPCache]
     */
    @JvmStatic
    fun SFPCache.getAccountUrlsForBrandingBlz(): AccountUrls {
        val brandingService = injectBrandingService()!!
        // The branding's blz serves as the bank code, so an unmatched blz throws from
        // getAccountUrls.
        val brandingBlz: String = brandingService.getBranding().blz
        return getAccountUrls(brandingBlz)
    }
}
