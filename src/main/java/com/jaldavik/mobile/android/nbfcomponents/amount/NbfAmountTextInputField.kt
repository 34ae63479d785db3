package com.jaldavik.mobile.android.nbfcomponents.amount

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.jaldavik.mobile.android.model.Amount
import com.jaldavik.mobile.android.nbfcomponents.databinding.NbfAmountTextInputFieldBinding

/**
 * The amount entry: the digits typed into the edit text of nbf_amount_text_input_field are the
 * amount's minor units (typing 1, 2, 5 gives 1,25), checked by [NbfAmountInputValidator]. Each
 * typed change posts the amount to [validatedAmount] (null when the validator refuses it) and
 * shows it formatted.
 */
class NbfAmountTextInputField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {
    private val binding = NbfAmountTextInputFieldBinding.inflate(LayoutInflater.from(context), this, true)

    private val mutableValidatedAmount = MutableLiveData<Amount?>()
    val validatedAmount: LiveData<Amount?> = mutableValidatedAmount

    private var currency = Amount.EUR
    private var decimalPlaces = Amount.DEFAULT_DECIMAL_PLACES
    private var showing = false

    init {
        binding.etAmount.inputType = InputType.TYPE_CLASS_NUMBER
        binding.etAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                if (!showing) onInput(s?.toString().orEmpty())
            }
        })
    }

    /**
     * Shows [amount] and takes its currency and decimal places for what is typed next. Unless
     * [force], a field that already shows the same value keeps its text. Posts nothing.
     */
    @JvmOverloads
    fun setAmount(amount: Amount, force: Boolean = false) {
        currency = amount.currency
        decimalPlaces = amount.decimalPlaces
        if (force || NbfAmountInputValidator.validate(binding.etAmount.text?.toString().orEmpty()) != amount.value) {
            show(amount)
        }
    }

    private fun onInput(input: String) {
        val value = NbfAmountInputValidator.validate(input)
        if (value == null) {
            mutableValidatedAmount.value = null
            return
        }
        val amount = Amount(value, currency, decimalPlaces)
        mutableValidatedAmount.value = amount
        show(amount)
    }

    private fun show(amount: Amount) {
        showing = true
        val text = amount.format()
        binding.etAmount.setText(text)
        binding.etAmount.setSelection(text.length)
        showing = false
    }
}
