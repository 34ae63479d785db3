/*
 * Holds one serializable record with a status, identifiers, optional overview banners, a
 * disrupter, and logout and confirmation content given as URLs and decoded objects.
 */
package com.jaldavik.mobile.android.core.vka.dao

import kotlinx.serialization.Serializable

/**
 * Only id has a default of -1, so with default Json settings every other key must appear in the
 * input, even when its value is null.
 */
@Serializable
data class VkaData(
    val id: Int = -1,
    val status: String,
    val sfcId: Int?,
    val sfcVersion: Int?,
    val overview: List<VkaBannerData>?,
    val disrupter: VkaDisrupterData?,
    val persNr: String?,
    val eventId: String?,
    val mkaid: String?,
    val logoutPageURL: String?,
    val logoutPage: VkaDisrupterData?,
    val confirmationBannerURL: String?,
    val confirmationBanner: VkaBannerData?
)
