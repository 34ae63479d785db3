/*
 * Base widget pairing a config and a construct, with a runnable execute step.
 */
package com.jaldavik.mobile.android.core.inappwidgets

import com.jaldavik.mobile.android.core.inappwidgets.config.WidgetConfig
import kotlinx.coroutines.flow.Flow

abstract class Widget: ExecutableWidget {
    abstract val config: WidgetConfig
    abstract val construct: WidgetConstruct
    /**
     * WidgetContainer merges these streams from all its widgets into one list.
     */
    abstract val presentationData: Flow<WidgetPresentationData>
}
