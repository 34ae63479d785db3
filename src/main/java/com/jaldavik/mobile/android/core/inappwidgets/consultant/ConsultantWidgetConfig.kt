/*
 * Serializable settings for the consultant widget: text styles for the title, consultant and
 * institute lines, plus whether the chat icon shows.
 */
package com.jaldavik.mobile.android.core.inappwidgets.consultant

import com.jaldavik.mobile.android.core.inappwidgets.config.WidgetConfig
import com.jaldavik.mobile.android.core.inappwidgets.config.style.TextStyleConfig
import kotlinx.serialization.Serializable

@Serializable
public data class ConsultantWidgetConfig(
    val title: TextStyleConfig,
    val consultant: TextStyleConfig,
    val institute: TextStyleConfig,
    val chatIconVisible: Boolean,
) : WidgetConfig
