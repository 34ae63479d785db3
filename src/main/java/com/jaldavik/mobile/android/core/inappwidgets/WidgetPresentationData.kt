package com.jaldavik.mobile.android.core.inappwidgets

/**
 * Represents all information a widget needs to display itself or
 * update the viewholder it resides in.
 */
interface WidgetPresentationData {
    /**
     * Uses the same enum as WidgetAdapter.type and WidgetConstruct.type.
     */
    val type: WidgetType
}
