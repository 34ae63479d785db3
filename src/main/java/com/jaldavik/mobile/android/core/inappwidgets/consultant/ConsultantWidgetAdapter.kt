/*
 * Connects the widget framework's presentation-data property to a RecyclerView list adapter that
 * holds at most one item. Setting the data stores it for the getter and submits a one-element
 * list. The ListAdapter diffs that list with ConsultantWidgetDiffCallback against the previous one
 * before binding it into a ConsultantWidgetView.
 */
package com.jaldavik.mobile.android.core.inappwidgets.consultant

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jaldavik.mobile.android.core.inappwidgets.WidgetAdapter
import com.jaldavik.mobile.android.core.inappwidgets.WidgetType

/**
 * Shows the consultant widget as one row in a [ConsultantWidgetView]; the row appears once
 * presentation data is set, and later data updates it in place.
 */
internal class ConsultantWidgetAdapter : WidgetAdapter<ConsultantWidgetPresentationData> {

    private val adapter = object :
        ListAdapter<ConsultantWidgetPresentationData, ViewHolder>(ConsultantWidgetDiffCallback) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
            ConsultantWidgetView(parent.context).apply {
                // A view created in code has no layout params of its own, so RecyclerView ones are
                // set here: full width, with height taken from the content.
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        )

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.view.setViewData(getItem(position))
        }
    }

    private var data: ConsultantWidgetPresentationData? = null

    /**
     * Reading before the first set throws instead of returning null, because the property type is
     * non-null.
     */
    override var widgetPresentationData: ConsultantWidgetPresentationData
        get() = data ?: throw UninitializedPropertyAccessException("no presentation data set")
        set(value) {
            data = value
            adapter.submitList(listOf(value))
        }

    override val type: WidgetType = WidgetType.Consultant

    override val recyclerAdapter: RecyclerView.Adapter<out RecyclerView.ViewHolder> = adapter

    class ViewHolder(val view: ConsultantWidgetView) : RecyclerView.ViewHolder(view)
}
