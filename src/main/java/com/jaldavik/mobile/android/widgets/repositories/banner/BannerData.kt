package com.jaldavik.mobile.android.widgets.repositories.banner

import com.jaldavik.mobile.android.base.widgets.WidgetData

/**
 * Data holder for list of banners
 * @param id The banners id
 */
class BannerData(val id: Int) : WidgetData() {
    /**
     * Starts empty; it is filled after construction because the constructor takes only the id.
     */
    var bannerDataList = listOf<BannerDataItem>()
}
