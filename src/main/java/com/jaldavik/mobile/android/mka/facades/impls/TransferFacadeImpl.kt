/*
 * Exposes the transfer use cases and an IbanUtils helper through TransferFacade. The use cases
 * cover autocompletion data, immediate, scheduled and standing-order sending, and IBAN validation.
 * Each one is resolved from the Koin root scope when it is read. The six getters are independent:
 * each owns an MkaKoin field, calls getKoin(), and requests its class from rootScope with neither
 * qualifier nor parameters.
 */
package com.jaldavik.mobile.android.mka.facades.impls

import org.koin.core.annotation.KoinInternalApi
import com.jaldavik.mobile.android.mka.MkaKoin
import com.jaldavik.mobile.android.mka.domain.usecase.SendScheduledTransferUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.SendStandingOrderUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.SendTransferUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.ValidateIbanUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.transfer.GetTransferAutoCompletionDataUseCase
import com.jaldavik.mobile.android.mka.facades.TransferFacade
import com.jaldavik.mobile.android.mka.presentation.utils.IbanUtils

/**
 * The opt-in is required for reaching scopeRegistry.rootScope, which Koin annotates as internal
 * API.
 */
@OptIn(KoinInternalApi::class)
class TransferFacadeImpl : TransferFacade {
    private val getTransferAutoCompletionDataUseCaseDelegate = MkaKoin()
    override val getTransferAutoCompletionDataUseCase: GetTransferAutoCompletionDataUseCase
        get() = getTransferAutoCompletionDataUseCaseDelegate.getKoin().scopeRegistry.rootScope
            .get(GetTransferAutoCompletionDataUseCase::class, null, null)
    private val sendTransferUseCaseDelegate = MkaKoin()
    override val sendTransferUseCase: SendTransferUseCase
        get() = sendTransferUseCaseDelegate.getKoin().scopeRegistry.rootScope
            .get(SendTransferUseCase::class, null, null)
    private val sendScheduledTransferUseCaseDelegate = MkaKoin()
    override val sendScheduledTransferUseCase: SendScheduledTransferUseCase
        get() = sendScheduledTransferUseCaseDelegate.getKoin().scopeRegistry.rootScope
            .get(SendScheduledTransferUseCase::class, null, null)
    private val sendStandingOrderUseCaseDelegate = MkaKoin()
    override val sendStandingOrderUseCase: SendStandingOrderUseCase
        get() = sendStandingOrderUseCaseDelegate.getKoin().scopeRegistry.rootScope
            .get(SendStandingOrderUseCase::class, null, null)
    /**
     * Validation and the send use cases are separate lookups, so a caller that validates and then
     * sends resolves two unrelated objects through two property reads.
     */
    private val validateIbanUseCaseDelegate = MkaKoin()
    override val validateIbanUseCase: ValidateIbanUseCase
        get() = validateIbanUseCaseDelegate.getKoin().scopeRegistry.rootScope
            .get(ValidateIbanUseCase::class, null, null)
    private val ibanUtilsDelegate = MkaKoin()
    /**
     * IbanUtils comes from the presentation package, yet it is resolved through the same
     * root-scope lookup as the domain use cases. Its Koin definition must therefore be visible
     * from the root scope as well.
     */
    override val ibanUtils: IbanUtils
        get() = ibanUtilsDelegate.getKoin().scopeRegistry.rootScope
            .get(IbanUtils::class, null, null)

}
