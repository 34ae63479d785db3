/*
 * Shows one row per ScaExpirationPresentationItem, each with an institute and user title, a
 * days-left warning and an action button. The caller assigns items, which redraws the list, and
 * clicks on a row's button go back to the caller through itemClickListener with that row's item.
 */
package com.jaldavik.mobile.android.hybridbanking.sca

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.NbfScaExpirationEntryBinding

class ScaExpirationAdapter(private val itemClickListener: (ScaExpirationPresentationItem) -> Unit) : RecyclerView.Adapter<ScaExpirationAdapter.BindingViewHolder>() {

    class BindingViewHolder(val binding: NbfScaExpirationEntryBinding) : RecyclerView.ViewHolder(binding.root)

    var items : List<ScaExpirationPresentationItem> = emptyList()
        set(value) {
            field = value
            /**
             * Every row rebinds on each assignment, with no diffing between the old and new lists.
             */
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder =
        NbfScaExpirationEntryBinding.inflate(LayoutInflater.from(parent.context), parent, false).let {
            BindingViewHolder(it)
        }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val scaPresentationItem = items[position]
        val context = holder.binding.root.context

        with(holder.binding) {
            tvTitle.text = "${scaPresentationItem.institute} - ${scaPresentationItem.userName}"
            // scaDaysLeft both chooses the plural form and fills its placeholder, and that phrase
            // is then inserted into dashboard_sca_warning.
            tvMessage.text = context.getString(
                R.string.dashboard_sca_warning, context.resources.getQuantityString(
                    R.plurals.numberOfDaysDative, scaPresentationItem.scaDaysLeft, scaPresentationItem.scaDaysLeft
                )
            )

            // The listener is set again on each bind, so a recycled holder reports the item it now
            // shows, not an earlier one.
            btnAction.setOnClickListener {
                itemClickListener(scaPresentationItem)
            }
        }

    }
}
