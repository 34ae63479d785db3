package com.jaldavik.mobile.android.core.vka.dao

import kotlinx.serialization.Serializable

/**
 * The orientation of upper banner positions to redirect a user when logging in.
 *
 * @property banner The picture path. Please keep the variable name.
 * @property imgAlt The alternative text for the picture. Please keep the variable name.
 * @property url The link that opens when clicking on this banner. Please keep the variable name.
 * @property openOutsideApp True if the URL should be opened outside of the app. Please keep the variable name.
 * @property aemAsset True if the [banner] value is a path to an AEM asset. Please keep the variable name.
 */
@Serializable
data class VkaBannerData (
    val banner: String?,
    val imgAlt: String?,
    val url: String?,
    val openOutsideApp: Boolean?,
    val aemAsset: Boolean?
)
