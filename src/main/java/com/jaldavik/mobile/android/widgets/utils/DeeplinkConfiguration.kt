/*
 * Holds pixel sizes for a deeplink image and its top and bottom margins; the secondary constructor
 * reads all three from one configuration type.
 */
package com.jaldavik.mobile.android.widgets.utils

import android.content.res.Resources

data class DeeplinkConfiguration(
    val imageViewSize: Int,
    val topMargin: Int,
    val bottomMargin: Int
) {
    /** Constructor with config type. Just a convenience.*/
    constructor(
        type: DeeplinkConfigurationTypes,
        resources: Resources
    ) : this(type.imageSize(resources), type.topMargin(resources), type.bottomMargin(resources))
}
