package com.jaldavik.smob.android.icon

import android.widget.ImageView

/**
 * Effectively allows the view to load the icon from the resources.
 */
class ResourceImageLoader : ImageLoader {
    override fun loadInto(
        imageId: ImageId,
        view: ImageView,
        size: ImageLoader.Size,
        fallbackIconId: ImageId.ResourceId?
    ) {
        // Only resource ids can be loaded here, and any other ImageId type throws. Size and
        // fallbackIconId are ignored.
        if (imageId !is ImageId.ResourceId) {
            throw IllegalArgumentException("ResourceImageLoader cannot use other ids than ResourceId")
        }
        loadInto(imageId, view)
    }
}
