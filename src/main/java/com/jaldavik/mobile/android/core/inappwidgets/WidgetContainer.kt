/*
 * Groups widgets so they run together and merge their presentation streams into one list.
 */
package com.jaldavik.mobile.android.core.inappwidgets

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

class WidgetContainer(private val widgets: List<Widget>) : ExecutableWidget {

    override fun execute() {
        widgets.forEach { it.execute() }
    }

    private inline fun <reified T> List<Flow<T>>.flatten(): Flow<List<T>> {
        // Emits only after every widget flow has emitted once, then again on any change, keeping
        // list order.
        return combine(this) { results -> results.toList() }
    }

    val combinedPresentationData: Flow<List<WidgetPresentationData>> =
        widgets.map { it.presentationData }.flatten().distinctUntilChanged()

}
