/*
 * Feature keys a slideshow can require, each matched by its string value.
 */
package com.jaldavik.mobile.android.base.slideshow.data

/**
 * SlideShow Feature
 */
enum class SlideShowFeature(val value: String) {

    GIRO_PAY_ALLOWED("GIRO_PAY_ALLOWED"),
    HAS_NO_GIRO_PAY_REGISTRATION("HAS_NO_GIRO_PAY_REGISTRATION"),
    /**
     * The value differs from the constant's name, so matching must use value.
     */
    PHOTO_TRANSFER_ALLOWED("APP_PHOTO_TRANSFER_ALLOWED")
}
