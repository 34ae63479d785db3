/*
 * Names an icon by a string id, drawn FIT_CENTER unless another scale type is given.
 */
package com.jaldavik.mobile.android.hybridbanking.icon

import android.widget.ImageView

import com.jaldavik.smob.android.icon.ImageId

data class MkaIconId(
    val id: String,
    override val scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER
) : ImageId()
