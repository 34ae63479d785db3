/*
 * Contract for a layout preset that gives image size and margins in pixels from resources.
 */
package com.jaldavik.mobile.android.widgets.utils

import android.content.res.Resources

import androidx.annotation.Px

interface IDeeplinkConfigurationType {

    @Px
    fun imageSize(resources: Resources): Int

    @Px
    fun topMargin(resources: Resources): Int

    @Px
    fun bottomMargin(resources: Resources): Int
}
