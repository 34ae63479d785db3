/*
 * Checks card entry fields by length alone: passport pin 6, transport pin 5, CAN 6 and PUK 10
 * characters; content is not checked. Every validator writes the same isValid flag, so the last
 * field checked decides it. The passport pin check also reports a mismatch message when a confirm
 * value differs. TextFieldValidation is attached as a TextWatcher and routes each text change, by
 * the edited view's id, to the matching validator. All writes use value, so they must happen on
 * the main thread.
 */
package com.jaldavik.smob.android.giroexpress.viewmodel

import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.jaldavik.smob.android.R

class GiroExpressValidationViewModel : ViewModel() {

    /**
     * Starts as false, so nothing counts as valid before the first check.
     */
    private val _isValid = MutableLiveData<Boolean>(false)
    fun isValid(): LiveData<Boolean> = _isValid
    /**
     * Holds a string resource id. No branch clears it, so a mismatch message stays after a later
     * valid result.
     */
    private val _errorMessage = MutableLiveData<Int>()

    val errorMessage: LiveData<Int> = _errorMessage

    fun validatePassportPin(pin: String, confirmPin: String? = null) {
        // Passes if either entry has six characters. Example: pin of 5 and confirm of 6 characters
        // passes here, then fails the equality check and sets the mismatch message.
        if (pin.length == 6 || confirmPin?.length == 6) {
            // A null confirm value means only the length is checked.
            if (pin == confirmPin || confirmPin == null) {
                _isValid.value = true
            } else {
                _isValid.value = false
                _errorMessage.value = R.string.error_pin_not_equal
            }
        } else {
            // When neither entry is six characters, the result is never valid. The mismatch
            // message is set only when a confirm value is given and the two differ.
            if (confirmPin != null && pin != confirmPin) {
                _isValid.value = false
                _errorMessage.value = R.string.error_pin_not_equal
            } else {
                _isValid.value = false
            }
        }
    }

    fun validateTransportPin(pin: String) {
        if (pin.length == 5) {
            _isValid.value = true
        } else {
            _isValid.value = false
        }
    }

    fun validateCan(can: String) {
        if (can.length == 6) {
            _isValid.value = true
        } else {
            _isValid.value = false
        }
    }

    fun validatePuk(puk: String) {
        if (puk.length == 10) {
            _isValid.value = true
        } else {
            _isValid.value = false
        }
    }

    /**
     * The confirm value is fixed when the watcher is built, so comparing against a newer confirm
     * entry needs a new watcher.
     */
    inner class TextFieldValidation(
        private val view: View,
        private val confirmPin: String? = null
    ) :
        TextWatcher {
        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
            // Views with any other id are ignored and leave the flag unchanged.
            when (view.id) {
                R.id.tiet_passport_pin -> validatePassportPin(s.toString(), confirmPin)
                R.id.tiet_transport_pin -> validateTransportPin(s.toString())
                // The confirm field runs the same check as the passport pin field, comparing the
                // typed text with the confirm value given at construction.
                R.id.tiet_confirm_pin -> validatePassportPin(s.toString(), confirmPin)
                R.id.tiet_can -> validateCan(s.toString())
                R.id.tiet_enter_puk -> validatePuk(s.toString())
            }
        }
    }
}
