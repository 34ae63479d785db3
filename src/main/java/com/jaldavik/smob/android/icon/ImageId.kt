package com.jaldavik.smob.android.icon

import android.widget.ImageView

abstract class ImageId {
    /**
     * Every image id carries its own scale type, which loaders apply to the view.
     */
    abstract val scaleType: ImageView.ScaleType

    /**
     * @param id Resource id of the icon.
     * @param scaleType option to override the apps default scale type.
     */
    open class ResourceId(
        val id: Int,
        override val scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER
    ) : ImageId()
}
