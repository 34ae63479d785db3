/*
 * A carousel entry holding a label, an image id and size, optional click and remove callbacks, and
 * a removable flag; equality and hashing use only the id.
 */
package com.jaldavik.mobile.android.nbfcomponents.carousel

import com.jaldavik.mobile.android.nbfcomponents.NbfItemId
import com.jaldavik.mobile.android.nbfcomponents.NoId
import com.jaldavik.smob.android.icon.ImageId
import com.jaldavik.smob.android.icon.ImageLoader

class NbfCarouselItem(
    val id: NbfItemId = NoId,
    val label: String,
    val removable: Boolean = false,
    val clickListener: ((NbfCarouselItem) -> Unit)? = null,
    val removeClickListener: ((NbfCarouselItem) -> Unit)? = null,
    val imageId: ImageId,
    val imageSize: ImageLoader.Size,
) {
    /**
     * Label, image and callbacks are ignored, so every item left at the default NoId equals every
     * other such item.
     */
    override fun equals(other: Any?): Boolean = id == (other as? NbfCarouselItem)?.id
    override fun hashCode(): Int = id.hashCode()
}
