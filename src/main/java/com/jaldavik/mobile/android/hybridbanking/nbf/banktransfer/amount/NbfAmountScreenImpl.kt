/*
 * Runs the amount step of a bank transfer flow, binding the amount fragment's views to its own
 * view model, the date view model and the view model shared across the flow. At construction it
 * configures the toolbar, reference field, balance views and hint, then observes three sources.
 * Typed amounts go to NbfAmountViewModel, whose view data drives the buttons, balance and counter,
 * and changes to the shared transfer data are written back into the fields. On apply, the amount,
 * reference and a possibly downgraded transfer date are stored in the shared model before
 * navigating forward, to the discount screen or back to the summary. It must be constructed once
 * the fragment's view exists, since it uses viewLifecycleOwner and requireView.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.amount

import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.UserIntention
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.date.NbfDateViewModel
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.ChosenTransferDate
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.SharedBankTransferViewModel
import com.jaldavik.mobile.android.model.Amount
import com.jaldavik.mobile.android.nbf.ToolbarListener
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.NbfAmountFragmentBinding
import com.jaldavik.smob.android.utils.ClipboardUtils

class NbfAmountScreenImpl(
    private val fragment: NbfAmountFragment,
    private val viewModel: NbfAmountViewModel,
    private val dateViewModel: NbfDateViewModel,
    private val sharedViewModel: SharedBankTransferViewModel,
    private val binding: NbfAmountFragmentBinding,
    private val navigateForward: NavDirections,
    private val navigateToDiscount: NavDirections,
) {
    /**
     * Read once at construction; it only picks the label of the continue button.
     */
    private val isInternalTransfer = sharedViewModel.userIntention == UserIntention.InternalTransfer

    init {
        // The toolbar reads the shared transfer data as it is at this moment, so later changes to
        // the recipient do not update the title or subtitle.
        setupToolbar()
        // Registering the reference watcher before the shared-data observer means references
        // restored from shared data also reach the view model.
        initializeReferenceField()
        setBalanceVisibility()
        setMulticoloredHint()

        binding.tietInputTransferBalance.validatedAmount.observe(fragment.viewLifecycleOwner) {
            // Amounts validated from typing pass false, while amounts restored from shared data
            // below pass true.
            viewModel.updateViewData(it, false)
        }

        sharedViewModel.transferData.observe(fragment.viewLifecycleOwner) { transferData ->
            binding.apply {
                // setText fires the TextWatcher from initializeReferenceField, so a restored
                // reference is also pushed into updateTransferDescription.
                tietTransferReferenceInput.setText(transferData.transferReferenceValue?.value)

                btnContinue.setText(
                    fragment.getString(
                        if (isInternalTransfer) {
                            R.string.nbf_transfer_summary_internal_submit
                        } else {
                            R.string.btn_continue
                        },
                    ),
                )

                // A null stored amount leaves the input and the view model untouched.
                transferData.transferAmountValue?.value?.let { transferData ->
                    tietInputTransferBalance.setAmount(transferData, true)
                    viewModel.updateViewData(transferData, true)
                }
                // The discount description is shown only while the shared data holds a discount
                // value, formatted into the string resource; otherwise it is hidden.
                transferData.discountValue?.let { amount ->
                    tvDiscountDescription.visibility = View.VISIBLE
                    tvDiscountDescription.text =
                        fragment.requireContext().getString(R.string.discount_calculator_description, amount.format())
                } ?: run { tvDiscountDescription.visibility = View.GONE }
            }
        }

        viewModel.viewData.observe(fragment.viewLifecycleOwner) { data ->
            val context = fragment.requireContext()
            binding.apply {
                // Template intentions may always continue, even when the view data marks the
                // amount as not yet valid.
                btnContinue.isEnabled = data.continueEnabled || (sharedViewModel.userIntention.isTemplate())
                // When opened from the summary, the continue button is hidden and the toolbar
                // action item, built from the same flag, calls onApply instead.
                btnContinue.visibility = if (getFromSummary()) View.GONE else View.VISIBLE

                svBalanceAmountInput.setSaldo(data.amountDiff?.toDisplayAmount())
                // The "now" text is chosen when amountDiff equals the current amount value; any
                // other difference shows the "after" text.
                tvBalanceDescription.text =
                    if (data.currentAmountValue?.value == data.amountDiff) {
                        context.getString(R.string.nbf_transaction_transfer_balance_now)
                    } else {
                        context.getString(R.string.nbf_transaction_transfer_balance_after)
                    }

                tvTextCounter.text = context.getString(R.string.nbf_transaction_transfer_balance_counter, data.symbolsLeft)

                // The discount button appears only for plain bank transfers that are not being
                // edited.
                discountButton.visibility =
                    if (sharedViewModel.userIntention.isOnlyBankTransfer &&
                        sharedViewModel.userIntention.isNotEditIntention
                    ) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                // A value of 100 or more enables the button; with a null amount its enabled state
                // is left as it was.
                data.transferAmountValue?.value?.value?.let { amountValue ->
                    discountButton.isEnabled = amountValue >= MIN_AMOUNT_FOR_SKONTO_CALCULATOR
                }

                // Listeners are replaced on every emission so each click applies the latest view
                // data snapshot.
                btnContinue.setOnClickListener { onApply(data) }
                discountButton.setOnClickListener { onApply(data, true) }
            }
        }

        binding.ivBalanceInfo.setOnClickListener { showBottomSheetDialog() }

        // The paste snackbar is set up only if the view data already carries a currency at
        // construction; pasted values fall back to 2 decimal places when none are known.
        viewModel.viewData.value?.amountDiff?.currency?.let { currency ->
            fragment.pasteAmountSnackbar =
                ClipboardUtils.setupSnackBarForValidNumericInput(
                    fragment.requireActivity(),
                    fragment.requireView(),
                    currency,
                ) { value ->
                binding.tietInputTransferBalance.setAmount(
                    Amount(
                        value,
                        currency,
                        viewModel.viewData.value?.amountDiff?.decimalPlaces ?: 2,
                    ),
                )
            }
        }

        // The signal clears the discount and replaces the amount only when a discount is currently
        // stored; otherwise the shared data is left unchanged.
        viewModel.resetDiscountSignal.observe(fragment.viewLifecycleOwner) { value ->
            if (sharedViewModel.transferData.value?.discountValue == null) return@observe
            sharedViewModel.update {
                it.copy(
                    discountValue = null,
                    transferAmountValue = value,
                )
            }
        }
    }

    private fun getFromSummary(): Boolean {
        // Missing arguments or a missing key both count as not coming from the summary.
        val fromSummary = fragment.arguments?.getBoolean("fromSummary") ?: false
        return fromSummary
    }

    private fun setMulticoloredHint() {
        val entireHint =
            fragment.requireContext().getString(
                R.string.nbf_transaction_transfer_reference_optional,
            )

        // A hint without a space is used uncoloured.
        if (!entireHint.contains(" ")) {
            binding.tilTransferUseCase.hint = entireHint
            return
        }

        // Only the first two words are coloured, the first with the readable colour and the second
        // with the border colour, rejoined by a single space.
        val words = entireHint.split(" ")
        val firstWord = words[0]
        val secondWord = words[1]

        val spannableFirstWord = SpannableString(firstWord)
        val colorFirstColor = fragment.requireContext().getColor(R.color.nbf_readable_02)
        spannableFirstWord.setSpan(
            ForegroundColorSpan(colorFirstColor),
            0,
            firstWord.length,
            0,
        )

        val spannableSecondWord = SpannableString(secondWord)
        val colorSecondColor = fragment.requireContext().getColor(R.color.nbf_border_02)
        spannableSecondWord.setSpan(
            ForegroundColorSpan(colorSecondColor),
            0,
            secondWord.length,
            0,
        )

        val spannableHint = SpannableStringBuilder()
        spannableHint.append(spannableFirstWord)
        spannableHint.append(" ")
        spannableHint.append(spannableSecondWord)

        binding.tilTransferUseCase.hint = spannableHint
    }

    private fun setBalanceVisibility() {
        // Template intentions hide the balance text, amount and info icon; other intentions keep
        // the layout defaults.
        if (sharedViewModel.userIntention.isTemplate()) {
            binding.apply {
                tvBalanceDescription.visibility = View.GONE
                svBalanceAmountInput.visibility = View.GONE
                ivBalanceInfo.visibility = View.GONE
            }
        }
    }

    private fun setupToolbar() {
        val userIntention = sharedViewModel.userIntention
        val title =
            when (userIntention) {
                UserIntention.BankTransfer, UserIntention.InternalTransfer, UserIntention.CreateStandingOrder ->
                    fragment.getString(
                        R.string.nbf_transaction_transfer_header_recipient,
                        sharedViewModel.transferData.value
                            ?.recipientNameValue
                            ?.value,
                    )

                UserIntention.CreateTemplate, UserIntention.EditTemplate -> {
                    fragment.getString(R.string.mkb_templates_title)
                }

                UserIntention.EditScheduledTransfer -> {
                    fragment.getString(R.string.terminueberweisung)
                }

                UserIntention.EditStandingOrder -> {
                    fragment.getString(R.string.dauerauftrag)
                }

                else -> {
                    null
                }
            }

        // Only transfers to a recipient show the recipient's IBAN as subtitle
        val subtitle =
            when (userIntention) {
                UserIntention.BankTransfer, UserIntention.InternalTransfer, UserIntention.CreateStandingOrder ->
                    sharedViewModel.transferData.value
                        ?.recipientIbanValue
                        ?.formattedValue

                else -> null
            }

        // If the activity does not implement ToolbarListener, the toolbar is not updated at all.
        val activity = fragment.requireActivity()

        (activity as? ToolbarListener)?.updateToolbar(
            ToolbarListener.TitleConfig(title, subtitle),
            ToolbarListener.NavigationIcon.asCancelOrBack(getFromSummary()),
            ToolbarListener.ActionItem.asSubmitOrCancel(getFromSummary()) {
                // Does nothing when the view model has no view data yet.
                viewModel.viewData.value?.let { onApply(it) }
            },
        )
    }

    private fun onApply(
        viewData: NbfAmountViewData,
        toDiscount: Boolean = false,
    ) {
        // Without an account id the instant payment check is skipped and support stays null.
        val accountId = sharedViewModel.transferData.value?.accountIdValue
        val isInstantPaymentSupported: Boolean? =
            accountId?.let {
                // The check uses the account, the recipient IBAN and the amount being applied.
                dateViewModel.isInstantPaymentSupported(
                    it,
                    sharedViewModel.transferData.value?.recipientIbanValue?.value,
                    viewData.transferAmountValue?.value,
                )
            }

        sharedViewModel.update { data ->
            data
                .copy(
                    transferReferenceValue = viewData.transferReferenceValue,
                    chosenTransferDate =
                        if (data.chosenTransferDate == ChosenTransferDate.RealTime &&
                            isInstantPaymentSupported != true
                        ) {
                            ChosenTransferDate.NextPossible
                        } else {
                            data.chosenTransferDate
                        },
                    transferAmountValue = viewData.transferAmountValue,
                ).let { if (data.discountValue == null) it.copy(originalTransferAmountValue = viewData.transferAmountValue) else it }
        }

        // Shared data is updated before navigating, so the next screen reads the applied values.
        if (toDiscount) {
            fragment.findNavController().navigate(navigateToDiscount)
        } else {
            if (getFromSummary()) {
                fragment.findNavController().popBackStack()
            } else {
                fragment.findNavController().navigate(navigateForward)
            }
        }
    }

    /**
     * Initializes the reference input field.
     *
     * Sets up a focus change listener to scroll the view to the bottom and dismiss the paste
     * amount Snackbar when the reference input gains focus.
     *
     * Also, sets up a text change listener to update the transfer description in the ViewModel.
     */
    private fun initializeReferenceField() =
        with(binding) {
            // Only afterTextChanged does work; a null Editable is ignored.
            tietTransferReferenceInput.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                        text: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int,
                    ) {
                    }

                    override fun onTextChanged(
                        text: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int,
                    ) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        s?.let {
                            viewModel.updateTransferDescription(it.toString())
                        }
                    }
                },
            )

            // On focus gain the scroll is posted with SCROLL_DELAY and its distance is measured
            // when it runs, not when focus changes.
            binding.tietTransferReferenceInput.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    binding.svRootAddTransferInput.postDelayed(
                        {
                            // Distance is the last child's bottom plus bottom padding minus the
                            // visible bottom edge, e.g. bottom 1500, padding 20, scrollY 300,
                            // height 1000 gives a 220 pixel scroll.
                            val scrollAmount =
                                binding.svRootAddTransferInput
                                    .run {
                                        getChildAt(childCount - 1)
                                    }.run {
                                        this.bottom +
                                            binding.svRootAddTransferInput.paddingBottom -
                                            (binding.svRootAddTransferInput.scrollY + binding.svRootAddTransferInput.height)
                                    }
                            binding.svRootAddTransferInput.smoothScrollBy(0, scrollAmount)
                        },
                        SCROLL_DELAY,
                    )

                    // The snackbar is dismissed at once, without waiting for the delayed scroll.
                    fragment.pasteAmountSnackbar?.dismiss()
                }
            }
        }

    private fun showBottomSheetDialog() {
        // A new bottom sheet is created per tap and shown on the parent fragment manager under its
        // TAG.
        val modalBottomSheet = NbfAmountInformationBottomSheet()
        modalBottomSheet.show(fragment.parentFragmentManager, NbfAmountInformationBottomSheet.TAG)
    }

    companion object {
        // Delay before scrolling to the bottom when the reference input gains focus
        private const val SCROLL_DELAY = 200L

        // Minimum amount value for the discount button to be enabled
        private const val MIN_AMOUNT_FOR_SKONTO_CALCULATOR = 100
    }
}
