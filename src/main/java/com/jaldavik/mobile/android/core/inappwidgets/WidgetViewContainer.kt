/*
 * Builds one widget adapter per construct and joins their recycler adapters into a single
 * ConcatAdapter. It then routes each incoming presentation item, by its type, to the matching
 * adapter by setting that adapter's presentation data.
 */
package com.jaldavik.mobile.android.core.inappwidgets

import androidx.recyclerview.widget.ConcatAdapter
import com.jaldavik.mobile.android.core.inappwidgets.consultant.ConsultantWidgetAdapter
import com.jaldavik.mobile.android.core.inappwidgets.consultant.ConsultantWidgetPresentationData

/**
 * Container for all widgets.
 *
 * It contains all widget adapters and creates a concat adapter out of them.
 */
internal class WidgetViewContainer(widgetConstructs: List<WidgetConstruct>) {

    private val widgetAdapters: List<WidgetAdapter<out WidgetPresentationData>> =
        widgetConstructs.map { createWidgetAdapter(it) }

    /**
     * The sections appear in the same order as the constructs list, and that order is fixed once
     * the container is built.
     */
    val adapter = ConcatAdapter(widgetAdapters.map { it.recyclerAdapter })

    fun update(viewPresentationList: List<WidgetPresentationData>) {
        viewPresentationList.forEach {
            updateWidgetAdapter(it)
        }
    }

    private fun createWidgetAdapter(construct: WidgetConstruct): WidgetAdapter<out WidgetPresentationData> =
        when (construct) {
            is ConsultantWidgetConstruct -> ConsultantWidgetAdapter()
        }

    private fun updateWidgetAdapter(presentationData: WidgetPresentationData) {
        when (presentationData.type) {
            WidgetType.Consultant -> update<ConsultantWidgetAdapter, ConsultantWidgetPresentationData>(presentationData)
        }
    }

    private inline fun <reified W : WidgetAdapter<D>, reified D : WidgetPresentationData> update(presentationData: WidgetPresentationData) {
        // first() throws NoSuchElementException if no adapter of type W was built, so every type
        // that gets updated needs a matching construct. With duplicate adapters of one type, only
        // the first one receives data.
        widgetAdapters.filterIsInstance<W>().first().let { widgetAdapter ->
            widgetAdapter.widgetPresentationData = presentationData as D
        }
    }
}
