/*
 * Converts the service DTO tree into the matching data classes field by field, with nested
 * banners, the disrupter and its links going through the sibling extension functions. Nulls pass
 * through, so a missing nested DTO yields null rather than an empty object.
 */
package com.jaldavik.mobile.android.core.vka.dao

import com.jaldavik.mobile.android.core.vka.sfcService.vka.VkaBannerDto
import com.jaldavik.mobile.android.core.vka.sfcService.vka.VkaDisrupterDto
import com.jaldavik.mobile.android.core.vka.sfcService.vka.VkaDisrupterLinkDto
import com.jaldavik.mobile.android.core.vka.sfcService.vka.VkaDto

/**
 * Only the logout page and confirmation banner URLs are copied, while logoutPage and
 * confirmationBanner start as null. A null overview stays null, not an empty list.
 */
fun VkaDto.toVkaData() = VkaData(
    status = status,
    sfcId = id,
    sfcVersion = version,
    overview = overview?.map { it.toVkaBannerData() },
    disrupter = disrupter?.toVkaDisrupterData(),
    persNr = persNr,
    eventId = eventId,
    mkaid = mkaid,

    logoutPageURL = logoutPageURL,
    logoutPage = null,
    confirmationBannerURL = confirmationBannerURL,
    confirmationBanner = null
)

fun VkaBannerDto.toVkaBannerData() = VkaBannerData(
    banner = banner,
    imgAlt = imgAlt,
    url = url,
    openOutsideApp = openOutsideApp,
    aemAsset = aemAsset
)

/**
 * Each of the five link slots converts independently, so only secondLink may be set while the
 * others stay null.
 */
fun VkaDisrupterDto.toVkaDisrupterData() = VkaDisrupterData(
    image = image,
    imgAlt = imgAlt,
    headline = headline,
    richHeadline = richHeadline,
    text = text,
    richText = richText,
    aemAsset = aemAsset,
    firstLink = firstLink?.toVkaDisrupterLinkData(),
    secondLink = secondLink?.toVkaDisrupterLinkData(),
    thirdLink = thirdLink?.toVkaDisrupterLinkData(),

    forwardLink = forwardLink?.toVkaDisrupterLinkData(),
    noInterestLink = noInterestLink?.toVkaDisrupterLinkData()
)

fun VkaDisrupterLinkDto.toVkaDisrupterLinkData() = VkaDisrupterLinkData(
    title = title,
    url = url,
    openOutsideApp = openOutsideApp,
    highlighted = highlighted,
    altText = altText
)
