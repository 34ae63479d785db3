/*
 * Contract pairing a widget type with mutable presentation data and an optional RecyclerView
 * adapter.
 */
package com.jaldavik.mobile.android.core.inappwidgets

import androidx.recyclerview.widget.RecyclerView

interface WidgetAdapter<T: WidgetPresentationData> {
    var widgetPresentationData: T
    val type: WidgetType
    val recyclerAdapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>?
}
