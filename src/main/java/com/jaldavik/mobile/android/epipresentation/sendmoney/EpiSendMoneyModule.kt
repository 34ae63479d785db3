/*
 * Registers Koin factories for the three send-money view models. Each factory reads its use cases
 * and services from MkaLib.facade.epi when Koin builds the view model.
 */
package com.jaldavik.mobile.android.epipresentation.sendmoney

import com.jaldavik.mobile.android.epipresentation.sendmoney.choosereceiver.ChooseReceiverViewModel
import com.jaldavik.mobile.android.epipresentation.sendmoney.enteramount.EnterAmountViewModel
import com.jaldavik.mobile.android.epipresentation.sendmoney.entermessage.EnterMessageViewModel
import com.jaldavik.mobile.android.mka.MkaLib
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object EpiSendMoneyModule {
    val module = module {
        viewModel {
            ChooseReceiverViewModel(MkaLib.facade.epi.getLocalContactsUseCase)
        }

        viewModel { EnterAmountViewModel() }

        viewModel {
            // The arguments are positional, so they must keep the constructor's order. Koin
            // resolves the two get() calls by their expected type from definitions elsewhere in
            // the graph, and creation fails if either type has no definition.
            EnterMessageViewModel(
                MkaLib.facade.epi.createP2PPaymentsUseCase,
                MkaLib.facade.epi.approveP2PPaymentsUseCase,
                MkaLib.facade.epi.epiEncodingService,
                MkaLib.facade.epi.epiKeyManagerService,
                get(),
                get()
            )
        }
    }
}
