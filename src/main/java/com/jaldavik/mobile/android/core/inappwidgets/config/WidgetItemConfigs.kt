package com.jaldavik.mobile.android.core.inappwidgets.config

import kotlinx.serialization.Serializable

/**
 * Holds the list of [WidgetItemConfig]'s
 */
@Serializable
data class WidgetItemConfigs(val widgets: List<WidgetItemConfig>)
