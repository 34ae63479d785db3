/*
 * Lets the user edit a note on a turnover, capped at 254 characters, and hands the text to the
 * view model on save. The view model is built from the navigation arguments. The fragment shows
 * its progress as a dialog, routes its errors to a bottom sheet, and closes the screen when it
 * emits a finish value. A true finish value also posts a refresh result before the back stack is
 * popped.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.note

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfTurnoverNoteEditFragmentBinding
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.observeWithErrorBottomsheet
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.mobile.android.nbfcomponents.dialog.ProgressDialog
import com.jaldavik.mobile.android.mka.presentation.utils.hideKeyboard
import com.jaldavik.mobile.android.nbfutilities.extensions.showKeyboardAndRequestFocus
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class NbfTurnoverNoteEditFragment : Fragment(R.layout.nbf_turnover_note_edit_fragment) {

    private val binding by viewBinding(NbfTurnoverNoteEditFragmentBinding::class.java)
    private val args by navArgs<NbfTurnoverNoteEditFragmentArgs>()
    private val viewModel: TurnoverNoteEditViewModel by viewModel {
        // Koin passes these four values positionally, so their order must match what the view
        // model's definition expects.
        parametersOf(args.accountId, args.turnoverId, args.noteId, args.note)
    }
    /**
     * Holds the progress dialog currently shown so the next progress value can dismiss it first.
     */
    private var dialog: ProgressDialog? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val editText = binding.tietNoteInput

        // Prefilling only on first creation leaves text restored after a configuration change
        // untouched.
        if (savedInstanceState == null) {
            editText.setText(args.note)
        }

        // Assigning the array replaces any filters set in the layout, and the length filter
        // truncates pasted text beyond 254 characters.
        editText.filters = arrayOf(InputFilter.LengthFilter(MAX_CHARACTER_COUNT))
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(text: Editable?) {
                if (text != null) {
                    updateCharacterCounter()
                }
            }
        })
        editText.showKeyboardAndRequestFocus()

        // The prefilled text was set before the watcher was attached, so the counter is set once
        // here; a 4-character note shows 250.
        updateCharacterCounter()

        binding.mtToolbar.setNavigationIcon(R.drawable.nbf_ic_close)
        binding.mtToolbar.setNavigationOnClickListener { findNavController().popBackStack() }
        binding.mtToolbar.setTitle(R.string.nbf_turnover_note_edit_toolbar_title)
        binding.mtToolbar.findViewById<TextView>(R.id.tv_save).setOnClickListener {
            viewModel.onSaveClick(binding.tietNoteInput.text.toString())
        }

        // Each value first dismisses any open dialog, so true replaces it with a fresh one and
        // false just closes it.
        viewModel.progress.observe(viewLifecycleOwner) {
            dialog?.dismiss()
            if (it) {
                dialog = ProgressDialog.create(
                    requireContext(),
                    viewLifecycleOwner,
                    R.string.nbf_turnover_note_edit_save_progress_title,
                )
                dialog?.show()
            }
        }
        viewModel.errorEvent.observeWithErrorBottomsheet(this)
        // Every finish value hides the keyboard and pops the screen; only true also sets a result
        // under RESULT_REFRESH.
        viewModel.finishEvent.observe(viewLifecycleOwner) {
            if (it) {
                setFragmentResult("RESULT_REFRESH", bundleOf("RESULT_REFRESH" to true))
            }
            hideKeyboard()
            findNavController().popBackStack()
        }
    }

    /**
     * Shows 254 minus the current length; the length filter keeps it between 0 and 254.
     */
    private fun updateCharacterCounter() {
        binding.tvTextCounter.text = requireContext().getString(
            R.string.nbf_transaction_transfer_balance_counter,
            MAX_CHARACTER_COUNT - binding.tietNoteInput.text.toString().length
        )
    }

    companion object {
        private const val MAX_CHARACTER_COUNT = 254
    }
}
