/*
 * Keeps only the security methods whose tan method id is in the supported list, but returns the
 * whole input unchanged when none match.
 */
package com.jaldavik.mobile.android.mka.coredomain.usecase.tan

import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.SecurityMethod

class FilterSupportedTanMethodsUseCase(private val supportedTanMethods: List<Int>) {
    fun execute(securityMethods: List<SecurityMethod>): List<SecurityMethod> {
        val list = securityMethods.filter { supportedTanMethods.contains(it.tanMethod.id) }
        // So a non-empty input never yields an empty result; for example, supported [5] with
        // method ids [2, 3] returns both.
        if(list.isEmpty()) {
            return securityMethods
        }else{
            return list
        }
    }
}
