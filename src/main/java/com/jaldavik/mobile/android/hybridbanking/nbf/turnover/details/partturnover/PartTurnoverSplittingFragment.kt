/*
 * Shows a screen for dividing one turnover into part turnovers, with one inflated group view per
 * part inside a container that is rebuilt from each view state. User actions on a group are
 * forwarded to the view model along with the group's index, and the results from the category and
 * tag edit screens return through fragment result listeners and are passed on the same way. The
 * list of group bindings must match the container's children one to one by index. The view model's
 * events drive scrolling, the progress dialog, error bottom sheets, navigation and finishing.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.partturnover

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfPartTurnoverSplittingFragmentBinding
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfPartTurnoverSplittingGroupBinding
import com.jaldavik.mobile.android.hybridbanking.nbf.icons.MkaIconLoader
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.category.TurnoverCategoryEditViewModel
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.setup
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.tag.NbfTurnoverTagEditViewModel
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.observeWithErrorBottomsheet
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.mobile.android.nbfcomponents.dialog.ProgressDialog
import com.jaldavik.mobile.android.nbfutilities.extensions.scrollToDescendantCompat
import kotlin.math.abs
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PartTurnoverSplittingFragment : Fragment(R.layout.nbf_part_turnover_splitting_fragment) {

    /**
     * Entry i belongs to child i of llContentContainer, so row indices coming from the view model
     * can be looked up directly here.
     */
    private val groupBindings = mutableListOf<NbfPartTurnoverSplittingGroupBinding>()

    private val binding: NbfPartTurnoverSplittingFragmentBinding by viewBinding(
        NbfPartTurnoverSplittingFragmentBinding::class.java,
    ) {
        // When the view binding is released, the old group bindings are dropped; a new view starts
        // with an empty container, and keeping them would break the index match with its children.
        groupBindings.clear()
    }

    private val iconLoader: MkaIconLoader by inject()

    private val args: PartTurnoverSplittingFragmentArgs by navArgs()

    private val viewModel: PartTurnoverSplittingViewModel by viewModel {
        // The view model is created with the account id and turnover id from the navigation
        // arguments.
        parametersOf(args.hybridAccountId, args.turnoverId)
    }

    /**
     * Holds the progress dialog that was shown last; it stays set after being dismissed.
     */
    private var dialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate rather than with the view, so the listener already exists when
        // the category edit screen sends its result back.
        setFragmentResultListener("TURNOVER_CATEGORY_EDIT_RESULT_SELECTION_KEY") { _, extras ->
            val data = if (Build.VERSION.SDK_INT >= 33) {
                extras.getParcelable(
                    "TURNOVER_CATEGORY_EDIT_RESULT_SELECTION_KEY",
                    TurnoverCategoryEditViewModel.FinishEventData.PassSelectionToCaller::class.java,
                )
            } else {
                @Suppress("DEPRECATION")
                extras.getParcelable<Parcelable>("TURNOVER_CATEGORY_EDIT_RESULT_SELECTION_KEY")
                    as? TurnoverCategoryEditViewModel.FinishEventData.PassSelectionToCaller
            }
            // A missing or mismatched result is ignored, so no part turnover changes.
            if (data != null) {
                viewModel.onCategoryChanged(data.index, data.categoryId)
            }
        }
        setFragmentResultListener("TURNOVER_TAG_EDIT_RESULT_SELECTION_KEY") { _, extras ->
            val data = if (Build.VERSION.SDK_INT >= 33) {
                extras.getParcelable(
                    "TURNOVER_TAG_EDIT_RESULT_SELECTION_KEY",
                    NbfTurnoverTagEditViewModel.FinishEventData.PassSelectionToCaller::class.java,
                )
            } else {
                @Suppress("DEPRECATION")
                extras.getParcelable<Parcelable>("TURNOVER_TAG_EDIT_RESULT_SELECTION_KEY")
                    as? NbfTurnoverTagEditViewModel.FinishEventData.PassSelectionToCaller
            }
            if (data != null) {
                // The tags are copied into a list before they go to the view model.
                viewModel.onTagsChanged(data.index, data.tags.toList())
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.mtToolbar.setNavigationIcon(R.drawable.nbf_ic_close)
        binding.mtToolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }
        binding.mtToolbar.setTitle(R.string.nbf_part_turnover_splitting_toolbar_title)
        binding.mtToolbar.findViewById<TextView>(R.id.tv_save).setOnClickListener { viewModel.onSaveClick() }

        binding.btnAddPartTurnover.setOnClickListener { viewModel.addPartTurnoverClick() }

        viewModel.viewState.observe(viewLifecycleOwner) { presentation ->
            binding.btnAddPartTurnover.isVisible = presentation.isSplittable

            binding.vIdentifier.setup(presentation.turnoverIdentifier, iconLoader)

            // This count is read before resizing, so rows that existed before this update can be
            // told apart from rows inflated by it.
            val currentViewGroupCount = binding.llContentContainer.childCount
            setupCorrectViewGroupCount(presentation.partTurnovers.size)
            // The last flag is true only for newly inflated rows whose amount is editable; with 2
            // rows before and 3 parts now, only index 2 can get true.
            presentation.partTurnovers.forEachIndexed { index, partTurnover ->
                groupBindings[index].setup(
                    partTurnover,
                    index,
                    ::onEditCategoryClick,
                    ::onEditTagClick,
                    ::onDeleteClick,
                    ::onAmountInputChange,
                    partTurnover.amountEditable && index >= currentViewGroupCount,
                )
            }
        }

        // Focus is cleared on every amount field first, so only the target row can end up focused.
        viewModel.scrollToEvent.observe(viewLifecycleOwner) { index ->
            groupBindings.forEach { it.ntifAmount.clearFocus() }
            // The index must be below groupBindings.size, or this lookup throws.
            val groupBinding = groupBindings[index]

            // An amount error takes precedence over a category error; if neither is present,
            // nothing scrolls.
            if (!groupBinding.ntifAmount.error.isNullOrEmpty()) {
                groupBinding.ntifAmount.requestFocus()
                binding.svContent.scrollToDescendantCompat(groupBinding.ntifAmount)
            } else if (groupBinding.tvCategoryError.isVisible) {
                binding.svContent.scrollToDescendantCompat(groupBinding.tvCategoryError)
            }
        }

        // Any open dialog is dismissed first, so two true values in a row never stack dialogs and
        // false only closes the current one.
        viewModel.progress.observe(viewLifecycleOwner) { isEnabled ->
            dialog?.dismiss()
            if (isEnabled) {
                dialog = ProgressDialog.create(
                    requireContext(),
                    viewLifecycleOwner,
                    R.string.nbf_part_turnover_splitting_category_save_progress_title,
                ).also {
                    it.show()
                }
            }
        }

        viewModel.errorEvent.observeWithErrorBottomsheet(this)

        viewModel.finishEvent.observe(viewLifecycleOwner) { refresh ->
            if (refresh) {
                // The refresh result is set before popping, so the previous screen receives it
                // under RESULT_REFRESH.
                setFragmentResult("RESULT_REFRESH", bundleOf("RESULT_REFRESH" to true))
            }
            findNavController().popBackStack()
        }

        // The categories already in use are passed to the category edit screen as an IntArray
        // together with the mode.
        viewModel.navigateToCategoryEditEvent.observe(viewLifecycleOwner) { categoryEditData ->
            findNavController().navigate(
                PartTurnoverSplittingFragmentDirections.actionNbfPartTurnoverSplittingFragmentToTurnoverCategoryEditFragment(
                    categoryEditData.mode,
                    categoryEditData.categoriesInUse.toIntArray(),
                ),
            )
        }

        viewModel.navigateToTagEditEvent.observe(viewLifecycleOwner) { mode ->
            findNavController().navigate(
                PartTurnoverSplittingFragmentDirections.actionNbfPartTurnoverSplittingFragmentToTurnoverTagEditFragment(
                    mode,
                ),
            )
        }
    }

    // Adds or removes group views until the container holds exactly [count] of them.
    private fun setupCorrectViewGroupCount(count: Int) {
        // Example: a count of 1 with 3 children gives diff -2, so the last group is removed twice;
        // a count of 4 with 2 children inflates two groups; a diff of 0 does nothing.
        val diff = count - binding.llContentContainer.childCount

        val diffAction: () -> Unit = if (diff < 0) {
            {
                // Removing from the end leaves the indices of the remaining rows unchanged and
                // keeps groupBindings aligned with the children.
                val index = binding.llContentContainer.childCount - 1
                binding.llContentContainer.removeViewAt(index)
                groupBindings.removeAt(index)
            }
        } else {
            {
                // With attachToParent set to true, the inflated group is added to the container
                // right away, at the same position it takes in groupBindings.
                val viewGroupBinding = NbfPartTurnoverSplittingGroupBinding.inflate(
                    layoutInflater,
                    binding.llContentContainer,
                    true,
                )
                groupBindings.add(viewGroupBinding)
            }
        }

        repeat(abs(diff)) { diffAction() }
    }

    /**
     * These forwarders are passed to each group's setup as function references; the index they
     * receive is the row's position in the container.
     */
    private fun onEditCategoryClick(index: Int) {
        viewModel.onEditCategoryClick(index)
    }

    private fun onEditTagClick(index: Int) {
        viewModel.onEditTagClick(index)
    }

    private fun onDeleteClick(index: Int) {
        viewModel.onDeleteClick(index)
    }

    private fun onAmountInputChange(index: Int, input: String) {
        viewModel.onAmountInputChange(index, input)
    }
}
