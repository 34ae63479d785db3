/*
 * Shows a bottom sheet listing every TemplateSortingOrder value, marks the preselected one, and
 * reports the tapped one to a listener. The secondary constructor stores the preselected order in
 * the fragment arguments, and preSelected reads it back from them on each access, so the value is
 * still there after the framework recreates the fragment through the no-argument constructor.
 * onCreateDialog inflates the sheet and attaches the adapter, whose holders bind each enum value
 * by its position in values(). Tapping a row posts that order as a fragment result and then closes
 * the sheet.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.template.presentation

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaldavik.mobile.android.hybridbanking.nbf.template.util.TemplateSortingOrder
import com.jaldavik.mobile.android.nbfcomponents.decoration.DynamicItemDecorator
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.NbfChooseTemplateSortingOrderBottomSheetBinding
import com.jaldavik.smob.android.databinding.NbfChooseTemplateSortingOrderItemBinding

/**
 * The chosen order is posted as a fragment result under TAG, with the order under KEY_ORDER.
 */
class ChooseTemplateSortingOrderSheetFragment() : BottomSheetDialogFragment() {

    /**
     * Delegates to the no-argument constructor, which the framework needs for recreation, and
     * passes the order only through arguments.
     */
    constructor(preSelected: TemplateSortingOrder) : this() {
        arguments = bundleOf(KEY_ORDER to preSelected)
    }

    /**
     * requireArguments() throws when no arguments were set, and the non-null cast fails if the
     * bundle has no order under KEY_ORDER.
     */
    private val preSelected get() = requireArguments().getSerializable(KEY_ORDER) as TemplateSortingOrder

    /**
     * Cancelling by back press or outside tap closes the sheet without posting a result.
     */
    override fun isCancelable() = true

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated without a parent because the dialog's setContentView takes the root view
        // directly.
        val binding = NbfChooseTemplateSortingOrderBottomSheetBinding.inflate(LayoutInflater.from(context))
        return BottomSheetDialog(
            requireContext(), R.style.NbfThemeOverlayBottomSheetDialog,
        ).apply {
            setContentView(binding.root)
            binding.rvList.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = TemplateSortingOrderAdapter()
                addItemDecoration(DynamicItemDecorator())
            }
        }
    }

    inner class TemplateSortingOrderAdapter : RecyclerView.Adapter<TemplateSortingOrderAdapter.ViewHolder>() {

        override fun getItemCount(): Int {
            // One row per enum constant, in declaration order.
            return TemplateSortingOrder.values().size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = NbfChooseTemplateSortingOrderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // The adapter position is used directly as the index into values().
            val item = TemplateSortingOrder.values()[position]
            holder.bind(item)
        }

        inner class ViewHolder(private val binding: NbfChooseTemplateSortingOrderItemBinding) : RecyclerView.ViewHolder(binding.root) {

            fun bind(item: TemplateSortingOrder) {
                // stringRep is passed to getString() as a string resource id.
                binding.itemName.text = getString(item.stringRep)
                // The arrow goes in the start slot, and the three zeros leave the other drawable
                // slots empty.
                binding.itemName.setCompoundDrawablesWithIntrinsicBounds(
                    if (item.isAsc()) R.drawable.ic_sorting_arrow_asc else R.drawable.ic_sorting_arrow_desc,
                    0, 0, 0,
                )
                // Compared against the order from the arguments, so only the matching row shows
                // the check mark.
                binding.selected.visibility = if (item == preSelected) View.VISIBLE else View.GONE
                // The last entry has no divider below it
                binding.vDivider.visibility = if (this.bindingAdapterPosition == TemplateSortingOrder.values().size - 1) View.GONE else View.VISIBLE
                binding.root.setOnClickListener {
                    // The result is posted before dismiss(), so the chosen order is reported before
                    // the sheet closes.
                    setFragmentResult(TAG, bundleOf(KEY_ORDER to item))
                    dismiss()
                }
            }
        }
    }

    companion object {
        /**
         * TAG is also the request key for setFragmentResult, so a listener has to register under
         * this same string to receive the choice.
         */
        const val TAG = "TAG_TEMPLATE_SORTING_BOTTOM_SHEET"
        /**
         * The same key is used for the argument bundle and the result bundle.
         */
        const val KEY_ORDER = "KEY_ORDER"
    }
}
