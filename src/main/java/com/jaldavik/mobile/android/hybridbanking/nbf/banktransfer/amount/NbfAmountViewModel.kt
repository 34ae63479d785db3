/*
 * Keeps the amount step's state as LiveData, seeded from the shared transfer data with the full
 * balance as the starting difference. Amount input passes through the mapper, and reference text
 * is applied directly. Both paths go through one update helper, which swaps in the new state.
 * Unless told to skip, the helper also emits the new transfer amount on resetDiscountSignal
 * whenever that amount changes.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.amount

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jaldavik.mobile.android.base.utils.SingleLiveEvent
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.SharedBankTransferData
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.TransferAmountValue
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.TransferReferenceValue
import com.jaldavik.mobile.android.mka.presentation.extension.immutable
import com.jaldavik.mobile.android.mka.presentation.providers.ResourceProvider
import com.jaldavik.mobile.android.model.Amount
import com.jaldavik.smob.android.R

class NbfAmountViewModel(
    private val transferData: SharedBankTransferData?,
    private val amountInputMapper: NbfAmountInputMapper,
    private val resourceProvider: ResourceProvider,
) : ViewModel() {

    private val _viewData: MutableLiveData<NbfAmountViewData> = MutableLiveData(
        NbfAmountViewData(
            currentAmountValue = transferData?.senderAmountValue,
            amountDiff = transferData?.senderAmountValue?.value,
            balanceText = resourceProvider.getString(R.string.nbf_transaction_transfer_balance_after)
        )
    )
    val viewData: LiveData<NbfAmountViewData> = _viewData

    private val _resetDiscountSignal = SingleLiveEvent<TransferAmountValue>()
    val resetDiscountSignal: LiveData<TransferAmountValue> = _resetDiscountSignal.immutable()

    /**
     * This holds the last raw text seen, even when it was too long, so repeating the same input
     * does nothing.
     */
    private var currentReference: String = ""

    fun updateViewData(validatedAmount: Amount?, skipResetDiscountCheck: Boolean) {
        validatedAmount?.let {
            update(skipResetDiscountCheck) { currentData ->
                amountInputMapper.map(validatedInput = it, currentData)
            }
        }
    }

    fun updateTransferDescription(input: String) {
        if (input != currentReference) {
            currentReference = input

            // Text over 140 characters is remembered but not applied, so the view data keeps the
            // last accepted reference and count.
            if (input.length <= MAX_REFERENCE_LENGTH) {
                update {
                    it.copy(
                        transferReferenceValue = TransferReferenceValue(input),
                        counterTextLength = input.length
                    )
                }
            }
        }
    }

    /**
     * Does nothing while no value is set; reading and assigning value directly means callers must
     * be on the main thread.
     */
    private fun update(skipResetDiscountCheck: Boolean = false, block: (NbfAmountViewData) -> NbfAmountViewData) {
        _viewData.value?.let { currentData ->
            val newData = block(currentData)
            // When the mapper returns the same data for null or unchanged input, the amounts
            // compare equal, so no signal is sent.
            if (!skipResetDiscountCheck && currentData.transferAmountValue != newData.transferAmountValue) {
                _resetDiscountSignal.postValue(newData.transferAmountValue)
            }
            _viewData.value = newData
        }
    }

    internal companion object {
        const val MAX_REFERENCE_LENGTH = 140
    }

}
