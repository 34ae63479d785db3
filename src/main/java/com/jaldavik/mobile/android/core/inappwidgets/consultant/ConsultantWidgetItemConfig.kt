/*
 * Serializable config entry for the consultant widget, whose serial name "Berater" names this type
 * when serialized, and which carries the consultant settings as data.
 */
package com.jaldavik.mobile.android.core.inappwidgets.consultant

import com.jaldavik.mobile.android.core.inappwidgets.config.WidgetItemConfig
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("Berater")
internal data class ConsultantWidgetItemConfig(
    override val data: ConsultantWidgetConfig,
) : WidgetItemConfig
