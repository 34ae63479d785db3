/*
 * Binds the receiver step's layout to its view model in both directions. Text watchers and buttons
 * feed input in, and LiveData from the view model switches between the suggestion list with Apply
 * and the manual IBAN and BIC entry with Continue, moves focus and triggers navigation. Construct
 * it only once the fragment has a view, because the observers are tied to its view lifecycle
 * owner.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.choosereceiver

import android.view.View
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.choosereceiver.ManualIbanViewState.ValidBicLabel
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.choosereceiver.ManualIbanViewState.ValidIbanLabel
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.RecipientBicValue
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.RecipientIbanValue
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.RecipientNameValue
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.SharedBankTransferViewModel
import com.jaldavik.mobile.android.nbf.ToolbarListener
import com.jaldavik.mobile.android.nbfutilities.extensions.showKeyboardAndRequestFocus
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.NbfChooseReceiverFragmentBinding

/**
 * The receiver step's view: the typed name (or an IBAN typed into the name field), IBAN and BIC go
 * to the view model, which answers with the suggestion list or the manual entry and its checks.
 * When the view model lets the user go on, the receiver is written into the shared transfer data
 * and the flow moves to the amount step (or back to the summary it came from).
 */
class NbfChooseReceiverScreenImpl(
    private val fragment: Fragment,
    private val viewModel: NbfChooseReceiverViewModel,
    private val sharedViewModel: SharedBankTransferViewModel,
    private val binding: NbfChooseReceiverFragmentBinding,
    private val navActionToAmountFragment: NavDirections,
) {

    /**
     * Read from the fragment arguments on each access. Missing arguments or a missing key mean
     * false, so the flow goes forward to the amount step.
     */
    private val fromSummary: Boolean
        get() = fragment.arguments?.getBoolean("fromSummary") ?: false

    /** A suggestion the user picked; its name and IBAN are the receiver when the view model lets him go on. */
    private var chosenSuggestion: RecipientAutocompletionData? = null

    private val autoCompleteAdapter = RecipientAutoCompleteListAdapter { suggestion ->
        chosenSuggestion = suggestion
        // The hidden IBAN field may still hold an earlier IBAN; it gets the picked one, as the view model does.
        binding.tietRecipientIban.setText(suggestion.iban)
        // The IBAN field was set first, so its watcher has already passed the new IBAN to the view
        // model before the view model hears of the pick.
        viewModel.onChooseAutoComplete(suggestion)
    }

    init {
        (fragment.activity as? ToolbarListener)?.updateToolbar(
            titleConfig = ToolbarListener.TitleConfig(fragment.getString(R.string.nbf_payments_recipient_title)),
            navigationIcon = ToolbarListener.NavigationIcon.asCancelOrBack(fromSummary),
            actionItem = ToolbarListener.ActionItem.Cancel,
        )
        binding.rvAutoCompleteList.layoutManager = LinearLayoutManager(fragment.requireContext())
        binding.rvAutoCompleteList.adapter = autoCompleteAdapter

        binding.tietRecipientName.doAfterTextChanged {
            // Any edit of the name field, typed or set from code, drops the picked suggestion, so
            // goOn then takes the name and IBAN from the fields.
            chosenSuggestion = null
            viewModel.onRecipientNameOrIbanInput(it?.toString())
        }
        binding.tietRecipientIban.doAfterTextChanged { viewModel.onRecipientIbanInput(it?.toString()) }
        binding.tietRecipientBic.doAfterTextChanged { viewModel.onRecipientBicInput(it?.toString()) }
        binding.tilRecipientName.setEndIconOnClickListener {
            binding.tietRecipientName.setText("")
            // Clearing the text first also runs the name watcher, so the view model sees the empty
            // input before the end icon click.
            viewModel.onEndIconClick(fromSummary)
        }
        binding.btnApply.setOnClickListener { viewModel.onApplyInput() }
        binding.btnContinue.setOnClickListener { viewModel.onNextClick() }

        viewModel.viewState.observe(fragment.viewLifecycleOwner) { state ->
            when (state) {
                is AutoCompleteViewState -> showSuggestions(state)
                is ManualIbanViewState -> showManualEntry(state)
            }
        }
        viewModel.focusOn.observe(fragment.viewLifecycleOwner) { input ->
            when (input) {
                NbfChooseReceiverViewModel.InputType.NAME -> binding.tietRecipientName
                NbfChooseReceiverViewModel.InputType.IBAN -> binding.tietRecipientIban
                NbfChooseReceiverViewModel.InputType.BIC -> binding.tietRecipientBic
            }.showKeyboardAndRequestFocus()
        }
        viewModel.navigationEvent.observe(fragment.viewLifecycleOwner) { goOn() }
    }

    /** Called when the screen shows again: a receiver already in the transfer is put back into the fields once. */
    fun onShow() {
        // The flag is set below before the fields are filled, so later calls return here and do
        // not overwrite what the user has typed since.
        if (viewModel.hasData) return
        val data = sharedViewModel.transferData.value ?: return
        val name = data.recipientNameValue?.value
        val iban = data.recipientIbanValue?.value
        // With neither a name nor an IBAN stored there is nothing to restore, and the flag stays
        // unset so a later call can still try.
        if (name.isNullOrEmpty() && iban.isNullOrEmpty()) return
        viewModel.hasData = true
        binding.tietRecipientName.setTextKeepingCursor(name)
        binding.tietRecipientIban.setTextKeepingCursor(iban)
        binding.tietRecipientBic.setTextKeepingCursor(data.recipientBicValue?.value)
        // Each setText above has already run its watcher; the view model gets the three stored
        // values together afterwards.
        viewModel.onInitializeStoredData(name, iban, data.recipientBicValue?.value)
    }

    private fun showSuggestions(state: AutoCompleteViewState) {
        autoCompleteAdapter.autoCompleteList = state.autocompleteList
        binding.rvAutoCompleteList.visibility = View.VISIBLE
        binding.llOptionContent.visibility = View.VISIBLE
        binding.llRecipientIbanWrapper.visibility = View.GONE
        binding.llRecipientBicWrapper.visibility = View.GONE
        binding.llBottomIbanContent.visibility = View.GONE
        binding.btnApply.visibility = View.VISIBLE
        binding.btnApply.isEnabled = state.enableApplyButton
        binding.btnContinue.visibility = View.GONE
    }

    private fun showManualEntry(state: ManualIbanViewState) {
        binding.rvAutoCompleteList.visibility = View.GONE
        binding.llOptionContent.visibility = View.GONE
        binding.llRecipientIbanWrapper.visibility = View.VISIBLE
        binding.llBottomIbanContent.visibility = View.VISIBLE
        // Only a differing text is written back. Setting the field fires its watcher, which clears
        // the pick and calls the view model again, so writing the same text would feed each state
        // straight back in.
        if (binding.tietRecipientName.text?.toString() != state.nameOrIban.orEmpty()) {
            binding.tietRecipientName.setTextKeepingCursor(state.nameOrIban)
        }
        binding.tvRecipientInstituteOrValidationError.text = when (val label = state.validIbanLabel) {
            is ValidIbanLabel.Valid -> {
                // The IBAN from the state fills the field only when the field is empty, so text
                // the user typed is never replaced.
                if (binding.tietRecipientIban.text.isNullOrEmpty()) binding.tietRecipientIban.setTextKeepingCursor(label.iban)
                label.bankName.orEmpty()
            }
            is ValidIbanLabel.Invalid -> fragment.getString(R.string.fehler_iban_falsch)
            ValidIbanLabel.None -> ""
        }
        // The BIC row appears only once the state has a BIC label, valid or invalid.
        binding.llRecipientBicWrapper.visibility = if (state.validBicLabel == ValidBicLabel.None) View.GONE else View.VISIBLE
        binding.tvRecipientBicValidationError.text = when (val label = state.validBicLabel) {
            is ValidBicLabel.Invalid -> fragment.getString(R.string.fehler_bic_falsch)
            is ValidBicLabel.Valid -> {
                if (binding.tietRecipientBic.text.isNullOrEmpty()) binding.tietRecipientBic.setTextKeepingCursor(label.bic)
                ""
            }
            ValidBicLabel.None -> ""
        }
        binding.btnApply.visibility = View.GONE
        binding.btnContinue.visibility = View.VISIBLE
        binding.btnContinue.isEnabled = state.nextButton.enabled
    }

    private fun goOn() {
        val suggestion = chosenSuggestion
        // A picked suggestion wins over the fields for the name and IBAN; the BIC always comes
        // from its field.
        val name = suggestion?.name ?: binding.tietRecipientName.text?.toString().orEmpty()
        val iban = suggestion?.iban ?: binding.tietRecipientIban.text?.toString().orEmpty()
        val bic = binding.tietRecipientBic.text?.toString()
        // A blank BIC is stored as null rather than as an empty value, while the name and IBAN are
        // stored even when empty.
        sharedViewModel.update {
            it.copy(
                recipientNameValue = RecipientNameValue(name),
                recipientIbanValue = RecipientIbanValue(iban),
                recipientBicValue = bic?.takeIf { it.isNotBlank() }?.let(::RecipientBicValue),
            )
        }
        // Coming from the summary, popping the back stack returns there with the updated data;
        // otherwise the flow moves forward to the amount step.
        if (fromSummary) {
            fragment.findNavController().popBackStack()
        } else {
            fragment.findNavController().navigate(navActionToAmountFragment)
        }
    }

    private fun EditText.setTextKeepingCursor(value: String?) {
        setText(value.orEmpty())
        // Puts the cursor at the end, and a null value shows as empty text. The setText fires the
        // field's watchers just as typing does.
        setSelection(text.length)
    }
}
