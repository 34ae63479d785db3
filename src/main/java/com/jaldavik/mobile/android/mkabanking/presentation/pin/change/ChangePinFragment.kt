/*
 * Screen for entering and confirming a new PIN. Each keystroke checks the edited field against the
 * other through the view model, and the submit button sends both values to changePin. Branding
 * rules loaded off the main thread can cap both fields' length. The view model's viewState drives
 * the button's enabled flag, clearing the inputs and closing the screen, and its errorEvent goes
 * to observeWithErrorBottomsheet.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.pin.change

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.jaldavik.mobile.android.mka.presentation.utils.hideKeyboard
import com.jaldavik.mobile.android.mkabanking.R
import com.jaldavik.mobile.android.mkabanking.databinding.MkbChangePinFragmentBinding
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.observeWithErrorBottomsheet
import com.jaldavik.mobile.android.mkabanking.presentation.pin.change.ChangePinViewModel.PinValidationError
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangePinFragment : Fragment(R.layout.mkb_change_pin_fragment) {

    private val binding by viewBinding<MkbChangePinFragmentBinding>()
    private val viewModel: ChangePinViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.errorEvent.observeWithErrorBottomsheet(this)
        binding.btnPinManagementEnter.setOnClickListener {
            hideKeyboard()
            viewModel.changePin(
                newPin = binding.ntifPinInput.text.toString(),
                newPinRepeat = binding.ntifPinConfirmation.text.toString()
            )
        }

        // The rules are fetched on IO, and the views are changed only after switching back to
        // Main.
        lifecycleScope.launch(Dispatchers.IO) {
            // A null rule set, a null lengthMax or 0 leaves both fields without a length cap.
            viewModel.updateBrandingPinRules()?.lengthMax?.let { maxLength ->
                if (maxLength != 0) {
                    withContext(Dispatchers.Main) {
                        binding.ntifPinInput.setMaxLengthFilter(maxLength)
                        binding.ntifPinConfirmation.setMaxLengthFilter(maxLength)
                    }
                }
            }
        }

        // Only the field being edited gets its error updated; the other field keeps its last error
        // until it is edited too.
        binding.ntifPinInput.addTextChangedListener { editable ->
            viewModel.validateCurrentInput(
                currentInputPin = editable.toString(),
                otherPin = binding.ntifPinConfirmation.text.toString()
            ).let { result ->
                binding.ntifPinInput.error = result.exceptionOrNull().resolvePinValidationError()
            }
        }
        binding.ntifPinConfirmation.addTextChangedListener { editable ->
            viewModel.validateCurrentInput(
                currentInputPin = editable.toString(),
                otherPin = binding.ntifPinInput.text.toString()
            ).let { result ->
                binding.ntifPinConfirmation.error = result.exceptionOrNull().resolvePinValidationError()
            }
        }
        // The order matters: popBackStack runs first, then the same state still clears both fields
        // and calls onPinsClear.
        viewModel.viewState.observe(viewLifecycleOwner) { state: ChangePinViewModel.ViewState ->
            run {
                // Example: tanProcessCompleted true with newPin null does not close the screen,
                // but the next block still empties the inputs.
                if (state.tanProcessCompleted && state.newPin != null) {
                    findNavController().popBackStack()
                }
                if (state.tanProcessCompleted) {
                    binding.ntifPinInput.clearText()
                    binding.ntifPinConfirmation.clearText()
                    viewModel.onPinsClear()
                }
                binding.btnPinManagementEnter.isEnabled = state.continueButtonIsEnabled
            }
        }
    }

    /**
     * Maps a validation failure to field error text; null means the error is cleared.
     */
    private fun Throwable?.resolvePinValidationError(): String? {
        if (this == null) return null
        // PinIsTooShort is formatted with its minLength, NoUserVisibleError shows nothing, and any
        // other throwable shows its own message, which may itself be null.
        return when (this) {
            is PinValidationError.PinIsTooShort -> requireContext().getString(
                R.string.mkb_pin_management_pin_too_short,
                minLength
            )

            is PinValidationError.NoUserVisibleError -> null
            else -> message
        }
    }
}
