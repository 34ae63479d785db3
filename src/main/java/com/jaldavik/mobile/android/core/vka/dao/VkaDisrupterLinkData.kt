/*
 * Serializable record of one disrupter link: title, URL, alt text and display flags, all nullable.
 */
package com.jaldavik.mobile.android.core.vka.dao

import kotlinx.serialization.Serializable

@Serializable
data class VkaDisrupterLinkData(
    val title: String?,
    val url: String?,
    val openOutsideApp: Boolean?,
    val highlighted: Boolean?,
    val altText: String?
)
