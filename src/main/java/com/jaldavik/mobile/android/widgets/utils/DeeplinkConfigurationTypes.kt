/*
 * Two preset layouts, each passing fixed dip values through dipToPx and truncating the result to
 * Int for the given resources.
 */
package com.jaldavik.mobile.android.widgets.utils

import android.content.res.Resources

import com.jaldavik.mobile.android.mka.presentation.dipToPx

enum class DeeplinkConfigurationTypes : IDeeplinkConfigurationType {
    DEFAULT {
        override fun imageSize(resources: Resources) =
            64f.dipToPx(resources).toInt()

        override fun topMargin(resources: Resources) =
            32f.dipToPx(resources).toInt()

        override fun bottomMargin(resources: Resources) =
            10f.dipToPx(resources).toInt()
    },
    /**
     * SMALL has a smaller image and top margin than DEFAULT but a larger bottom margin: 16 dip
     * against 10.
     */
    SMALL {
        override fun imageSize(resources: Resources) =
            56f.dipToPx(resources).toInt()

        override fun topMargin(resources: Resources) =
            24f.dipToPx(resources).toInt()

        override fun bottomMargin(resources: Resources) =
            16f.dipToPx(resources).toInt()
    }
}
