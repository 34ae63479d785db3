package com.jaldavik.mobile.android.core.vka.dao

import kotlinx.serialization.Serializable

/**
 * Disrupter Data.
 */
@Serializable
data class VkaDisrupterData(
    val image: String?,
    val imgAlt: String?,
    val headline: String?,
    val richHeadline: Boolean?,
    val text: String?,
    val richText: Boolean?,
    val aemAsset: Boolean?,
    val firstLink: VkaDisrupterLinkData?,
    val secondLink: VkaDisrupterLinkData?,
    val thirdLink: VkaDisrupterLinkData?,
    val forwardLink: VkaDisrupterLinkData?,
    val noInterestLink: VkaDisrupterLinkData?
)
