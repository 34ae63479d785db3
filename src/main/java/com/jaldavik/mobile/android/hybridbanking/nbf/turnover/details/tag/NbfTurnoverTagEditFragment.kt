/*
 * Shows an editing screen for a turnover's tags. The current tags appear as removable pills, a
 * text field with an end icon adds a new tag, and typing feeds a search whose suggestions fill a
 * list. The fragment forwards user actions to NbfTurnoverTagEditViewModel, which is built with the
 * navigation argument mode, and renders that view model's LiveData. Progress drives a modal
 * dialog, presentation drives the pills and input state, and finishEvent posts a fragment result
 * and then pops the back stack. The flag isAddTagButtonVisible is shared by the text and focus
 * listeners, so the end icon is swapped only when its state changes.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.tag

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfTurnoverTagEditFragmentBinding
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.observeWithErrorBottomsheet
import com.jaldavik.mobile.android.nbfcomponents.dialog.ProgressDialog
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.mobile.android.mka.presentation.utils.hideKeyboard
import com.jaldavik.mobile.android.nbfutilities.extensions.clearFocusAndHideKeyboard
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Hosts the fragment for the Turnover Tag Edit screen, where a new tag can be added or an existing one can be removed.
 */
class NbfTurnoverTagEditFragment : Fragment(R.layout.nbf_turnover_tag_edit_fragment) {

    companion object {

        /**
         * The same string serves as both the request key and the bundle key when a
         * PassSelectionToCaller event is returned to the caller.
         */
        const val RESULT_SELECTION_KEY = "TURNOVER_TAG_EDIT_RESULT_SELECTION_KEY"
    }

    private val args by navArgs<NbfTurnoverTagEditFragmentArgs>()

    /**
     * The mode argument is passed as the Koin parameter, so navArgs must be readable when the view
     * model is first accessed in onViewCreated.
     */
    internal val viewModel: NbfTurnoverTagEditViewModel by viewModel {
        parametersOf(args.mode)
    }

    private val binding by viewBinding<NbfTurnoverTagEditFragmentBinding>()
    internal val autoCompleteListAdapter = NbfTurnoverTagEditAutoCompleteListAdapter(::onAutoCompleteItemClick)
    /**
     * Holds the field's filters from the layout so they can be restored after being cleared while
     * no more tags may be added.
     */
    internal var initialTextInputFilter = emptyArray<InputFilter>()
    private var dialog: ProgressDialog? = null
    /**
     * Tracks whether the end icon currently shows the green plus, so configureEndIcon does not
     * redraw it on every keystroke.
     */
    private var isAddTagButtonVisible = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This must run before presentation is observed, because that observer may replace
        // tietTag.filters with an empty array.
        initialTextInputFilter = binding.tietTag.filters

        binding.mtToolbar.apply {
            setNavigationIcon(R.drawable.nbf_ic_close)
            setNavigationOnClickListener {
                findNavController().popBackStack()
            }
            setTitle(R.string.nbf_turnover_tag_edit_toolbar_title)
            findViewById<TextView>(R.id.tv_save)
                .setOnClickListener {
                    viewModel.save()
                }
        }

        viewModel.progress.observe(viewLifecycleOwner) { isInProgress ->
            dialog?.dismiss()
            if (isInProgress) {
                dialog = ProgressDialog.create(
                    requireContext(),
                    viewLifecycleOwner,
                    R.string.nbf_turnover_details_tag_save_progress_title,
                ).also { it.show() }
            }
        }

        viewModel.errorEvent.observeWithErrorBottomsheet(this)

        viewModel.finishEvent.observe(viewLifecycleOwner) {
            when (it) {
                is NbfTurnoverTagEditViewModel.FinishEventData.RefreshCaller -> {
                    // The refresh case sends a result whose request key and bundle key are the
                    // same string, with the value true.
                    setFragmentResult(app.strings.O.a(14881), bundleOf(app.strings.O.a(14881) to true))
                }
                is NbfTurnoverTagEditViewModel.FinishEventData.PassSelectionToCaller -> {
                    setFragmentResult(RESULT_SELECTION_KEY, bundleOf(RESULT_SELECTION_KEY to it))
                }
                NbfTurnoverTagEditViewModel.FinishEventData.DoNothing -> Unit
            }
            // Every finish event, DoNothing included, closes the screen after any result has been
            // set.
            findNavController().popBackStack()
        }

        viewModel.presentation.observe(viewLifecycleOwner) { presentation ->

            with(binding) {
                ttpcContainer.configure(presentation.currentTags, true) { tag ->
                    viewModel.removeTag(tag)
                }
                tilTag.isEndIconVisible = presentation.canAddTag
                tilTag.isEnabled = presentation.canAddTag
                tvCharCount.isVisible = presentation.canAddTag

                if (presentation.canAddTag) {
                    tietTag.filters = initialTextInputFilter
                    tietTag.setTextColor(ContextCompat.getColor(requireContext(), R.color.nbf_readable_01))
                    // updateInput guards setText so that re-rendering does not wipe what the user
                    // is typing. When it is true, the field is cleared in add mode or filled with
                    // the max-tags hint otherwise.
                    if (presentation.updateInput) {
                        tietTag.setText("")
                    }
                    tilTag.prefixText = getString(R.string.nbf_tag_edit_prefix)
                } else {
                    // Filters are removed so the hint text set below is not altered by the input's
                    // own filters, and the prefix is dropped so it does not appear before the
                    // hint.
                    tietTag.filters = emptyArray()
                    tietTag.setTextColor(ContextCompat.getColor(requireContext(), R.color.nbf_disabled_04))
                    if (presentation.updateInput) {
                        tietTag.setText(getString(R.string.nbf_turnover_tag_edit_max_tags_hint))
                    }
                    tilTag.prefixText = ""
                }

                viewModel.autoCompletionList.observe(viewLifecycleOwner) { autoCompletionList ->
                    llPillContainer.isVisible = autoCompletionList.isEmpty()
                    autoCompleteListAdapter.autoCompleteList = autoCompletionList
                    autoCompleteListAdapter.notifyDataSetChanged()
                }

                tvSave.setOnClickListener { viewModel.save() }
            }
        }

        with(binding.rvAutoCompleteList) {
            layoutManager = LinearLayoutManager(context)
            adapter = autoCompleteListAdapter
        }

        configureTextInput()
    }

    private fun configureEndIcon() {
        with(binding) {
            when {
                // There are three states. Empty text shows a grey close icon and resets the flag,
                // the first non-empty text switches to a green plus, and later keystrokes with the
                // plus already shown change nothing. For example, typing "a" and then "ab" swaps
                // the icon once, and deleting back to "" swaps it back.
                tietTag.text.isNullOrEmpty() -> {
                    isAddTagButtonVisible = false
                    tilTag.setEndIconDrawable(R.drawable.mkb_ic_close)
                    tilTag.setEndIconTintList(ContextCompat.getColorStateList(requireContext(), R.color.nbf_readable_02))
                }
                !isAddTagButtonVisible -> {
                    // When we have some input and the circle is not yet green
                    isAddTagButtonVisible = true
                    tilTag.setEndIconDrawable(R.drawable.nbf_ic_plus_circle_s)
                    tilTag.setEndIconTintList(ContextCompat.getColorStateList(requireContext(), R.color.nbf_success_02))
                }
                else -> {
                    // Has some input and the circle is already green. We dont need to update the end icon
                }
            }
        }
    }

    private fun configureTextInput() {
        with(binding) {
            tietTag.setOnFocusChangeListener { _, hasFocus ->
                llTagEditWrapper.setBackgroundResource(if (hasFocus) R.drawable.nbf_input_background_selected else R.drawable.nbf_input_background)
                // The end icon is forced visible only on gaining focus; losing focus changes only
                // the background.
                if (hasFocus) {
                    tilTag.isEndIconVisible = true
                    configureEndIcon()
                }
            }

            tilTag.setEndIconOnClickListener {
                // Empty input is not sent to the view model, but the icon is still hidden and the
                // focus and keyboard are dismissed either way.
                val input = tietTag.text.toString()
                if (input.isNotEmpty()) {
                    viewModel.addTag(input)
                }
                tilTag.isEndIconVisible = false
                tietTag.clearFocus()
                hideKeyboard()
            }

            // Each text change starts a search with the whole current text, updates the character
            // counter from its length (0 for null) and refreshes the end icon.
            tietTag.addTextChangedListener(
                afterTextChanged = {

                },
                beforeTextChanged = { _, _, _, _ ->

                },
                onTextChanged = { text: CharSequence?, _: Int, _: Int, _: Int ->
                    viewModel.onSearchChange(text.toString())
                    tvCharCount.text = viewModel.getCharCountMessage(text?.length ?: 0)

                    configureEndIcon()
                }
            )
        }
    }

    /**
     * The adapter calls this when a suggestion is tapped. The suggestion text is added as a tag
     * directly, without going through the text field, and the adapter is reset afterwards.
     */
    internal fun onAutoCompleteItemClick(autoCompleteItem: String) {
        binding.tietTag.clearFocusAndHideKeyboard()
        viewModel.addTag(autoCompleteItem)
        autoCompleteListAdapter.reset()
    }
}
