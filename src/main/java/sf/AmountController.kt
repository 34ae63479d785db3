/*
 * Controller for the older amount screen. The typed amount and reference flow into
 * NbfAmountViewModel, values already in the shared transfer data prefill both fields, and each
 * viewData emission drives the continue button. All wiring happens in init, so the controller must
 * be built once the fragment's view lifecycle owner exists.
 */
package sf

import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.amount.NbfAmountViewModel
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.SharedBankTransferViewModel
import com.jaldavik.smob.android.databinding.NbfAmountFragmentBinding

/**
 * The older amount screen's controller: feeds the amount and reference inputs to the screen's view
 * model and, on continue, writes both into the shared transfer data and moves on.
 */
class AmountController(
    private val fragment: Fragment,
    private val viewModel: NbfAmountViewModel,
    private val sharedViewModel: SharedBankTransferViewModel,
    private val binding: NbfAmountFragmentBinding,
    private val navigateForward: NavDirections
) {
    init {
        binding.tietInputTransferBalance.validatedAmount.observe(fragment.viewLifecycleOwner) {
            viewModel.updateViewData(it, false)
        }
        binding.tietTransferReferenceInput.doAfterTextChanged {
            viewModel.updateTransferDescription(it?.toString().orEmpty())
        }
        // The prefill runs after the text watcher is attached, so setting the reference text here
        // also reaches updateTransferDescription.
        sharedViewModel.transferData.value?.let { data ->
            binding.tietTransferReferenceInput.setText(data.transferReferenceValue?.value)
            data.transferAmountValue?.value?.let { amount ->
                binding.tietInputTransferBalance.setAmount(amount, true)
                viewModel.updateViewData(amount, true)
            }
        }
        viewModel.viewData.observe(fragment.viewLifecycleOwner) { data ->
            binding.btnContinue.isEnabled = data.continueEnabled || sharedViewModel.userIntention.isTemplate()
            // The listener is replaced on each emission, so a click writes the latest view data.
            // The amount goes into both the current and the original amount before navigating
            // forward.
            binding.btnContinue.setOnClickListener {
                sharedViewModel.update {
                    it.copy(
                        transferReferenceValue = data.transferReferenceValue,
                        transferAmountValue = data.transferAmountValue,
                        originalTransferAmountValue = data.transferAmountValue
                    )
                }
                fragment.findNavController().navigate(navigateForward)
            }
        }
    }
}
