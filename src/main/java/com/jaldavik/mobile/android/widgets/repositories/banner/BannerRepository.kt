/*
 * Reads the stored IF asset and turns its overview banners into one BannerData, with one
 * BannerDataItem per banner. Each item carries the asset's id and its tracking fields. refresh
 * simply runs init again.
 */
package com.jaldavik.mobile.android.widgets.repositories.banner

import com.jaldavik.mobile.android.base.data.BrandingPreferences
import com.jaldavik.mobile.android.base.sfchannel.client.model.ifasset.IFAsset
import com.jaldavik.mobile.android.base.sfchannel.client.model.ifasset.IFBannerAsset
import com.jaldavik.mobile.android.base.widgets.Repository
import com.jaldavik.mobile.android.core.vka.feedback.VkaTrackerData
import com.jaldavik.smob.android.data.DataManager

/**
 * Repository for banners
 */
class BannerRepository : Repository<BannerData>() {
    override fun init() {
        DataManager.getInstance().jsonKeyValueDbAdapter.getIFAsset(true)?.let { ifAsset ->
            val bannerList = ifAsset.overview ?: emptyList()
            val version = ifAsset.version
            // When the banner list is empty or the version is null, data is not assigned, so
            // whatever banner set was there before stays in place.
            if (bannerList.isNotEmpty() && version != null) {
                // The id combines the asset id and the version. For example, id 2 with version 5
                // gives 2*31+5 = 67, so a new version gives a different id.
                val id = ifAsset.id.toInt() * 31 + version.toInt()
                val data = BannerData(id)
                data.bannerDataList = bannerList.map { ifBannerAsset ->
                    convert(ifAsset, ifBannerAsset)
                }
                this.data = data
            }
        }
    }

    private fun convert(ifAsset: IFAsset, ifBannerAsset: IFBannerAsset): BannerDataItem {
        val bannerItem = BannerDataItem()
        bannerItem.id = ifAsset.id.toLong()
        bannerItem.bannerData = ifBannerAsset.bannerAsBytes
        bannerItem.url = ifBannerAsset.url
        bannerItem.isOpenExtBrowser = ifBannerAsset.isOpenOutsideApp
        bannerItem.isAemAsset = ifBannerAsset.isAemAsset
        trySetTrackingInformation(bannerItem, ifAsset)
        return bannerItem
    }

    private fun trySetTrackingInformation(bannerItem: BannerDataItem, ifAsset: IFAsset) {
        // Any exception while building the tracking data is swallowed. The item is still returned,
        // only without this assignment.
        try {
            bannerItem.trackingInformation = VkaTrackerData(
                ifAsset.mkaId,
                ifAsset.eventId,
                ifAsset.persNr,
                BrandingPreferences.getInstance().brandingBlz,
                ifAsset.mkaId,
            )
        } catch (e: Exception) {
            // ignore
        }
    }

    override fun refresh() {
        init()
    }
}
