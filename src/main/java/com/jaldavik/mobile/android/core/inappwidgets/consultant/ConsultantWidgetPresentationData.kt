/*
 * Holds everything needed to render one consultant widget: text styles, the shown consultant and
 * institute data, and the click callbacks. Its data-class equality drives the content check in
 * ConsultantWidgetDiffCallback.
 */
package com.jaldavik.mobile.android.core.inappwidgets.consultant

import com.jaldavik.mobile.android.core.inappwidgets.WidgetPresentationData
import com.jaldavik.mobile.android.core.inappwidgets.WidgetType
import com.jaldavik.mobile.android.core.inappwidgets.config.style.TextStyleConfig
import com.jaldavik.mobile.android.core.inappwidgets.util.BitmapByteArray

data class ConsultantWidgetPresentationData(
    val style: Style,
    val data: Data,
    val events: Events
) : WidgetPresentationData {

    /**
     * Declared in the body, so it is left out of the generated equals, hashCode and copy.
     */
    override val type: WidgetType = WidgetType.Consultant

    data class Style(
        val title: TextStyleConfig,
        val consultant: TextStyleConfig,
        val institute: TextStyleConfig
    )
    data class Data(
        val consultantImage: BitmapByteArray?,
        val consultantName: String?,
        val instituteName: String?,
        val chatIconVisible: Boolean,
    )
    data class Events(
        val onCardClicked: () -> Unit,
        val onChatClicked:() -> Unit
    )
}
