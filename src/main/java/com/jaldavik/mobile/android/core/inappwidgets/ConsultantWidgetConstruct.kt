package com.jaldavik.mobile.android.core.inappwidgets

import com.jaldavik.mobile.android.core.inappwidgets.consultant.ConsultantWidgetEvents

/**
 * Defines the [WidgetType.Consultant] specific behaviour of a widget.
 */
data class ConsultantWidgetConstruct(
    val events: ConsultantWidgetEvents
) : WidgetConstruct(WidgetType.Consultant)
