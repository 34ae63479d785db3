/*
 * Builds a Koin module whose view model gets four dependencies resolved by type and the use case
 * passed in here.
 */
package com.jaldavik.mobile.android.hybridbanking.dsrz

import com.jaldavik.mobile.android.hybridbanking.dsrz.widget.DsrzClearanceViewModel
import com.jaldavik.mobile.android.mka.domain.usecase.ebics.CheckDsrzClearanceUseCase
import org.koin.dsl.module

fun dsrzClearanceModule(checkDsrzClearanceUseCase: CheckDsrzClearanceUseCase) = module {
    // factory makes a new view model on every request.
    factory {
        DsrzClearanceViewModel(
            get(),
            get(),
            this.get(),
            get(),
            checkDsrzClearanceUseCase
        )
    }
}
