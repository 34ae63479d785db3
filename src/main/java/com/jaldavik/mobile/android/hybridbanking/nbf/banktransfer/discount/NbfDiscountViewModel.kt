/*
 * Backs a discount entry screen where the discount is entered in basis points. It holds the
 * discounted amount and the accept-button state. Initial values come from SharedBankTransferData.
 * validateInput recomputes the amount from the original transfer amount. validateDiscount then
 * fires a one-shot accept or error event.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.discount

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.jaldavik.mobile.android.base.utils.SingleLiveEvent
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.DiscountValue
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.SharedBankTransferData
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.TransferAmountValue
import com.jaldavik.mobile.android.nbfutilities.extensions.toCleanedLong

class NbfDiscountViewModel(
    private val transferData: SharedBankTransferData,
) : ViewModel() {

    private val _currentDiscount: MutableLiveData<DiscountValue> = MutableLiveData<DiscountValue>()
    val currentDiscount: LiveData<DiscountValue>
        get() = _currentDiscount

    private val _discountedTransferAmount: MutableLiveData<TransferAmountValue> = MutableLiveData()
    val discountedTransferAmount: LiveData<TransferAmountValue>
        get() = _discountedTransferAmount

    private val _showError: SingleLiveEvent<Unit> = SingleLiveEvent()
    val showError: LiveData<Unit>
        get() = _showError

    private val _acceptDiscount: SingleLiveEvent<Unit> = SingleLiveEvent()
    val acceptDiscount: LiveData<Unit>
        get() = _acceptDiscount

    private val _acceptButtonEnabled: MutableLiveData<Boolean> = MutableLiveData()
    val acceptButtonEnabled: LiveData<Boolean>
        get() = _acceptButtonEnabled

    init {
        // Values are posted, so .value stays null until the main thread runs the posts.
        transferData.transferAmountValue?.let { _discountedTransferAmount.postValue(it) }
        _currentDiscount.postValue(transferData.discountValue ?: DiscountValue(0))
    }

    fun validateInput(discount: String) {

        val discountValue = DiscountValue(discount.toCleanedLong())
        // Input above MAXIMUM_DISCOUNT is ignored. For example, "1250" is 12.5%, so an original
        // amount of 10000 becomes 8750.
        if (_currentDiscount.value != discountValue && discountValue.value <= MAXIMUM_DISCOUNT) {
            _currentDiscount.postValue(discountValue)
            // The discount is taken from the original amount, not the current discounted one, so
            // repeated entries do not compound.
            val transferAmount = transferData
                .originalTransferAmountValue?.value
                ?.subtractDiscount(discountValue)

            if (transferAmount != null) {
                _discountedTransferAmount.postValue(TransferAmountValue(transferAmount))
                // With no original amount, only the discount is posted and the button state stays
                // unchanged.
                _acceptButtonEnabled.postValue(discountValue.value > 0)
            }
        }
    }

    fun validateDiscount() {
        val discountedAmount = discountedTransferAmount.value?.value
        if (discountedAmount != null) {
            // An error is raised when no discounted amount exists yet or its value is below 1.
            if (discountedAmount.value < 1) _showError.call() else _acceptDiscount.call()
        } else _showError.call()
    }

    /**
     * Returns the text length minus 2 when the length is above 2, otherwise 0: 5 gives 3, 2 gives
     * 0, null gives 0.
     */
    fun penultimatePosition(textLength: Int?) =
        (textLength ?: 0).takeIf { it > 2 }?.minus(2) ?: 0

    companion object {
        const val MAXIMUM_DISCOUNT = 9999 // 99,99%
    }
}
