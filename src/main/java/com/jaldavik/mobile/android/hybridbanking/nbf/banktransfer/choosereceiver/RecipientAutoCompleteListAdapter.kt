/*
 * Shows recipient suggestions in a RecyclerView and passes a tapped suggestion back through the
 * constructor callback. Callers fill autoCompleteList or call reset, and the setter redraws the
 * whole list only when the new list differs. Each bind shows the name and formatted IBAN and sets
 * a click on the row container.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.choosereceiver

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jaldavik.mobile.android.base.utils.IbanFormatter
import com.jaldavik.smob.android.databinding.NbfChooseReceiverAutocompleteEntryBinding

class RecipientAutoCompleteListAdapter(
    private val onAutoCompleteItemClick: (RecipientAutocompletionData) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var autoCompleteList: List<RecipientAutocompletionData> = listOf()
        set(value) {
            // Lists compare by content, so a list of equal entries causes no redraw.
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AutoCompleteEntryHolder =
        AutoCompleteEntryHolder(
            NbfChooseReceiverAutocompleteEntryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    /**
     * The cast holds because onCreateViewHolder only builds AutoCompleteEntryHolder rows.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as AutoCompleteEntryHolder).onBind(autoCompleteList[position], onAutoCompleteItemClick)
    }

    override fun getItemCount(): Int =
        autoCompleteList.size

    fun reset() {
        autoCompleteList = listOf()
    }

    class AutoCompleteEntryHolder(private val binding: NbfChooseReceiverAutocompleteEntryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun onBind(recipientAutocompletionData: RecipientAutocompletionData, onAutoCompleteItemClick: (RecipientAutocompletionData) -> Unit) {
            binding.tvContentName.setText(recipientAutocompletionData.name)
            binding.tvContentIban.setText(IbanFormatter.format(recipientAutocompletionData.iban))
            // The listener is set again on every bind so that a recycled row reports the entry it
            // now shows, not an earlier one.
            binding.clContainer.setOnClickListener { onAutoCompleteItemClick(recipientAutocompletionData) }
        }
    }
}
