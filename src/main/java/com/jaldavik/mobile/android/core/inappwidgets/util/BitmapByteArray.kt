package com.jaldavik.mobile.android.core.inappwidgets.util

/**
 * The encoded bytes of an image (as BitmapFactory decodes them). Two instances are equal when
 * their bytes are, so presentation data holding one compares by content.
 */
class BitmapByteArray(val data: ByteArray) {

    override fun equals(other: Any?): Boolean =
        this === other || (other is BitmapByteArray && data.contentEquals(other.data))

    override fun hashCode(): Int = data.contentHashCode()
}
