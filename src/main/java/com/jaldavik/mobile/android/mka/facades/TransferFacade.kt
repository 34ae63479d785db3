/*
 * Exposes sending of immediate, scheduled and standing-order transfers, lookup of auto-completion
 * data, IBAN validation and IbanUtils.
 */
package com.jaldavik.mobile.android.mka.facades

import com.jaldavik.mobile.android.mka.domain.usecase.SendScheduledTransferUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.SendStandingOrderUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.SendTransferUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.ValidateIbanUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.transfer.GetTransferAutoCompletionDataUseCase
import com.jaldavik.mobile.android.mka.presentation.utils.IbanUtils

interface TransferFacade {
    val getTransferAutoCompletionDataUseCase: GetTransferAutoCompletionDataUseCase
    val sendTransferUseCase: SendTransferUseCase
    val sendScheduledTransferUseCase: SendScheduledTransferUseCase
    val sendStandingOrderUseCase: SendStandingOrderUseCase
    val validateIbanUseCase: ValidateIbanUseCase
    /**
     * IbanUtils comes from the presentation.utils package, so this interface ties the facades
     * package to that presentation code.
     */
    val ibanUtils: IbanUtils
}
