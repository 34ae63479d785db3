/*
 * Reads the locally stored contract list and returns the bank code and login name from its
 * branding. It returns null when the list or its branding is missing. runBlocking blocks the
 * calling thread until the read finishes.
 */
package com.jaldavik.mobile.android.hybridbanking.setup.shared

import com.jaldavik.mobile.android.mka.coredomain.repository.ContractListRepositoryLocal
import kotlinx.coroutines.runBlocking

class GetBrandingLoginUseCase(
    private val contractListRepositoryLocal: ContractListRepositoryLocal,
) {

    fun execute(): BrandingLogin? = runBlocking {
        contractListRepositoryLocal.get()?.branding?.run {
            BrandingLogin(bankCode = bankCode, loginName = loginName)
        }
    }

    data class BrandingLogin(
        val bankCode: String,
        val loginName: String,
    )
}
