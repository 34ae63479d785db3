/*
 * Returns whether the repository reports stored Dsrz clearance data, through a single suspend
 * call.
 */
package com.jaldavik.mobile.android.mka.domain.usecase.ebics

import com.jaldavik.mobile.android.mka.domain.repository.EbicsZvdRepository

class CheckDsrzClearanceUseCase(val repository: EbicsZvdRepository) {
    suspend fun execute(): Boolean {
        return repository.hasDsrzClearenceData()
    }
}
