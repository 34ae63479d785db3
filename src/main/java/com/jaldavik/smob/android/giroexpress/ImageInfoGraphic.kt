/*
 * Parcelable pairing of an image resource ID with caption text.
 */
package com.jaldavik.smob.android.giroexpress

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ImageInfoGraphic(val imageId: Int, val imageText: String): Parcelable
