/*
 * Shows tag auto-complete suggestions in a RecyclerView. The caller assigns autoCompleteList, and
 * each row shows its suggestion through a prefixed string resource. Tapping a row passes the raw
 * suggestion, without the prefix, to the callback given to the constructor. reset clears the list
 * through the same setter, so it also clears the rows on screen.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.tag

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfTurnoverTagEditAutocompleteEntryBinding

internal class NbfTurnoverTagEditAutoCompleteListAdapter(
    private val onAutoCompleteItemClick: (String) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var autoCompleteList: List<String> = emptyList()
        set(value) {
            field = value
            // Every assignment, including reset, redraws all rows, because no diff is computed
            // between the old list and the new one.
            notifyDataSetChanged()
        }

    class AutoCompleteEntryHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = NbfTurnoverTagEditAutocompleteEntryBinding.bind(itemView)

        fun onBind(value: String, onAutoCompleteItemClick: (String) -> Unit) {
            binding.apply {
                tvTitle.text =
                    itemView.context.getString(R.string.nbf_tag_edit_prefix_with_value, value)
                clContainer.setOnClickListener {
                    onAutoCompleteItemClick(value)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = AutoCompleteEntryHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.nbf_turnover_tag_edit_autocomplete_entry, parent, false)
    )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AutoCompleteEntryHolder) {
            // Holders of any other type are left unbound, but onCreateViewHolder only ever creates
            // AutoCompleteEntryHolder.
            holder.onBind(autoCompleteList[position], onAutoCompleteItemClick)
        }
    }

    override fun getItemCount(): Int = autoCompleteList.size

    fun reset() {
        autoCompleteList = emptyList()
    }
}
