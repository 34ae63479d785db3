/*
 * Shows the category choices in a RecyclerView and reports the user's choice or save through the
 * view model. Every interaction goes to the view model: row taps call onCategorySelected and the
 * toolbar save text calls onSaveClick. The view model answers through LiveData that this fragment
 * observes with the view lifecycle. categoryData fills the adapter, progress shows or hides a
 * progress dialog, and errors go to a bottom sheet. finishEvent posts a fragment result for the
 * calling screen and then pops this fragment off the back stack.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.category

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfTurnoverCategoryEditFragmentBinding
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.observeWithErrorBottomsheet
import com.jaldavik.mobile.android.nbfcomponents.dialog.ProgressDialog
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.strings.O

class NbfTurnoverCategoryEditFragment :
    Fragment(R.layout.nbf_turnover_category_edit_fragment) {

    private val binding by viewBinding<NbfTurnoverCategoryEditFragmentBinding>()
    private val args by navArgs<NbfTurnoverCategoryEditFragmentArgs>()
    /**
     * The navigation args mode and categoriesInUse are passed to the view model factory, with the
     * args array converted to a List.
     */
    private val viewModel by viewModel<TurnoverCategoryEditViewModel> {
        parametersOf(args.mode, args.categoriesInUse.toList())
    }

    private var dialog: ProgressDialog? = null

    /**
     * The adapter is built with the fragment, but its callback only reads viewModel when a row is
     * tapped, which happens after the view exists.
     */
    private val adapter: TurnoverCategoryAdapter = TurnoverCategoryAdapter { categoryId ->
        viewModel.onCategorySelected(categoryId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            mtToolbar.setNavigationIcon(R.drawable.nbf_ic_close)
            // Closing pops the back stack without setting any fragment result, so the caller
            // receives nothing.
            binding.mtToolbar.setNavigationOnClickListener {
                findNavController().popBackStack()
            }
            mtToolbar.setTitle(R.string.nbf_turnover_details_category_toolbar_title)

            // Save only starts the work in the view model. Its outcome comes back through
            // progress, errorEvent and finishEvent.
            mtToolbar.findViewById<TextView>(R.id.tv_save)
                .setOnClickListener {
                    viewModel.onSaveClick()
                }

            rvCategories.layoutManager = LinearLayoutManager(requireContext())
            rvCategories.adapter = adapter
        }

        viewModel.categoryData.observe(viewLifecycleOwner) { data ->
            adapter.setData(data)
        }
        // Any open dialog is dismissed first, so at most one is held. For true, true, the first
        // dialog is closed before the second is shown. For false, nothing new is shown.
        viewModel.progress.observe(viewLifecycleOwner) { inProgress ->
            dialog?.dismiss()
            if (inProgress) {
                ProgressDialog.create(
                    requireContext(),
                    viewLifecycleOwner,
                    R.string.nbf_turnover_details_category_save_progress_title,
                ).also {
                    it.show()
                    dialog = it
                }
            }
        }
        viewModel.errorEvent.observeWithErrorBottomsheet(this)
        // The result is set before popBackStack so the caller's result listener receives it. The
        // pop runs for every event, including DoNothing.
        viewModel.finishEvent.observe(viewLifecycleOwner) { event ->
            when (event) {
                is TurnoverCategoryEditViewModel.FinishEventData.RefreshCaller -> {
                    // The same value serves as both the request key and the key of the boolean
                    // entry.
                    val resultKey = O.a(8603)
                    setFragmentResult(
                        requestKey = resultKey,
                        result = bundleOf(resultKey to true)
                    )
                }
                is TurnoverCategoryEditViewModel.FinishEventData.PassSelectionToCaller ->
                    setFragmentResult(
                        requestKey = RESULT_SELECTION_KEY,
                        result = bundleOf(RESULT_SELECTION_KEY to event)
                    )
                TurnoverCategoryEditViewModel.FinishEventData.DoNothing -> Unit
            }
            findNavController().popBackStack()
        }
    }

    companion object {
        /**
         * The request key that a caller listens on to receive a PassSelectionToCaller event.
         */
        const val RESULT_SELECTION_KEY = "TURNOVER_CATEGORY_EDIT_RESULT_SELECTION_KEY"
    }
}
