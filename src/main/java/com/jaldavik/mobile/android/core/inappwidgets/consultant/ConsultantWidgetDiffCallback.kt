/*
 * Tells RecyclerView's DiffUtil how to compare consultant widget presentation data when the list
 * it shows is updated.
 */
package com.jaldavik.mobile.android.core.inappwidgets.consultant

import androidx.recyclerview.widget.DiffUtil

internal object ConsultantWidgetDiffCallback : DiffUtil.ItemCallback<ConsultantWidgetPresentationData>() {

    override fun areItemsTheSame(
        oldItem: ConsultantWidgetPresentationData,
        newItem: ConsultantWidgetPresentationData
    ): Boolean {
        // Every pair counts as the same item, so only the content check below decides whether a
        // row is rebound.
        return true
    }

    override fun areContentsTheSame(
        oldItem: ConsultantWidgetPresentationData,
        newItem: ConsultantWidgetPresentationData
    ): Boolean {
        return oldItem == newItem
    }
}
