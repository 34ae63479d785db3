/*
 * Lets the user edit a discount for a bank transfer and hands the result back to the caller as a
 * fragment result. The fragment seeds its input from the activity-scoped shared transfer data. It
 * sends each text change to NbfDiscountViewModel for validation and renders that view model's
 * LiveData: the reformatted discount, the discounted amount, the accept button state and the error
 * banner. Pressing accept only asks the view model to validate; the discount is posted under the
 * caller's request key, and the screen popped, once acceptDiscount emits. Remove posts null under
 * the same key instead.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.discount

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.DiscountValue
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.SharedBankTransferViewModel
import com.jaldavik.mobile.android.nbf.ToolbarListener
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.NbfDiscountFragmentBinding
import com.jaldavik.mobile.android.nbfutilities.extensions.moveCursorTo
import com.jaldavik.mobile.android.nbfutilities.extensions.showKeyboardAndRequestFocus
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class NbfDiscountFragment : Fragment(R.layout.nbf_discount_fragment) {
    private val binding by viewBinding<NbfDiscountFragmentBinding>()
    private val sharedViewModel: SharedBankTransferViewModel by activityViewModel()
    /**
     * The shared transfer data value is passed as a creation parameter, read when this view model
     * is first created.
     */
    private val viewModel: NbfDiscountViewModel by viewModel { parametersOf(sharedViewModel.transferData.value) }
    private val args by navArgs<NbfDiscountFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? ToolbarListener)?.apply {
            updateToolbar(ToolbarListener.TitleConfig(getString(R.string.discount_calculator)))
        }
        binding.tietInputDiscount.apply {
            // Falls back to DiscountValue(0) when no discount is stored yet. The initial text is
            // then validated at once so the accept button matches it.
            setText((sharedViewModel.transferData.value?.discountValue ?: DiscountValue(0)).format())
            viewModel.validateInput(text.toString())
            // The cursor goes to the position penultimatePosition derives from the text length
            // rather than to the end.
            moveCursorTo(viewModel.penultimatePosition(text?.length))
            showKeyboardAndRequestFocus()
            // On every selection change, the cursor is snapped back to that same derived position,
            // so the user cannot place it elsewhere.
            accessibilityDelegate = object : View.AccessibilityDelegate() {
                override fun sendAccessibilityEvent(host: View, eventType: Int) {
                    super.sendAccessibilityEvent(host, eventType)
                    if (eventType == AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED) {
                        binding.tietInputDiscount.moveCursorTo(viewModel.penultimatePosition(binding.tietInputDiscount.text?.length))
                    }
                }
            }
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                // Runs for user edits and also for the setText calls made by the currentDiscount
                // observer. It validates first and then repositions the cursor for the new length.
                override fun afterTextChanged(s: Editable?) {
                    s?.apply {
                        viewModel.validateInput(toString())
                    }
                    binding.tietInputDiscount.apply { moveCursorTo(viewModel.penultimatePosition(text?.length)) }
                }
            })
        }
        binding.svInvoiceAmount.setSaldo(sharedViewModel.transferData.value
            ?.originalTransferAmountValue?.value?.toDisplayAmount()
        )
        binding.btnAccept.setOnClickListener { viewModel.validateDiscount() }
        binding.btnRemove.setOnClickListener {
            // A null value under RESULT_KEY tells the listener on args.requestKey that the
            // discount was removed.
            setFragmentResult(args.requestKey, bundleOf(RESULT_KEY to null))
            findNavController().popBackStack()
        }
        viewModel.acceptDiscount.observe(viewLifecycleOwner) {
            // Sends the currentDiscount value as it stands when the event arrives; the event's own
            // payload is ignored.
            setFragmentResult(args.requestKey, bundleOf(RESULT_KEY to viewModel.currentDiscount.value))
            findNavController().popBackStack()
        }
        viewModel.showError.observe(viewLifecycleOwner) {
            // Only makes the banner visible; the event's value is not used.
            binding.llErrorNotification.visibility = View.VISIBLE
        }
        viewModel.currentDiscount.observe(viewLifecycleOwner) { discountValue ->
            binding.tietInputDiscount.setText(discountValue.format())
        }
        viewModel.discountedTransferAmount.observe(viewLifecycleOwner) { transferAmountValue ->
            binding.svInvoiceAmountDiscounted.setSaldo(transferAmountValue.value.toDisplayAmount())
        }
        viewModel.acceptButtonEnabled.observe(viewLifecycleOwner) { enabled ->
            binding.btnAccept.isEnabled = enabled
        }
    }

    companion object {
        /**
         * The key inside the result bundle; the bundle itself is routed by args.requestKey.
         */
        const val RESULT_KEY = "RESULT_KEY"
    }
}
