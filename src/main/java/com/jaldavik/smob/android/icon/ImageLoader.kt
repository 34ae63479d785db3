package com.jaldavik.smob.android.icon

import android.widget.ImageView

import androidx.annotation.DimenRes

interface ImageLoader {

    /**
     * The size to load into.
     */
    sealed class Size {
        /**
         * Absolute target size in pixels.
         */
        data class Pixel(
            val width: Int,
            val height: Int
        ) : Size()

        /**
         * Target size given as a dimension resource id, not as a pixel value.
         */
        data class Dimension(
            @DimenRes val sizeResId: Int
        ) : Size()
    }

    /**
     * Can be used to load [ImageId] into views.
     *
     * @param imageId Identification of the icon that shall be displayed
     * @param view The ImageView all params should be applied to and whose image should be loaded.
     * @param size The size the image is loaded into. There is nothing guaranteed, only two kinds
     * will be provided - see [Size].
     * @param fallbackIconId allows the caller to provide a [ImageId.ResourceId] which will be
     * loaded in if the [imageId] could not be loaded.
     */
    fun loadInto(
        imageId: ImageId,
        view: ImageView,
        size: Size,
        fallbackIconId: ImageId.ResourceId? = null
    )

    /**
     * Will be called if the image to be loaded within the view is referenced by resource.
     */
    fun loadInto(
        imageId: ImageId.ResourceId,
        view: ImageView,
    ) {
        // The scale type is applied to the view along with the resource. No size is taken here, so
        // the resource is shown at whatever size the view gives it.
        view.scaleType = imageId.scaleType
        view.setImageResource(imageId.id)
    }
}
