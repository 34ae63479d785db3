/*
 * Builds an in-app review configuration from fixed day counts and the current app version, then
 * passes both to the init method of a new InAppReview for the given context.
 */
package com.jaldavik.smob.android.inappreview

import android.content.Context

import com.jaldavik.mobile.android.base.data.AppVersionInfo
import com.jaldavik.mobile.android.core.inappreview.InAppReview
import com.jaldavik.mobile.android.core.inappreview.model.InAppReviewAppVersion
import com.jaldavik.mobile.android.core.inappreview.model.InAppReviewConfiguration
import com.jaldavik.mobile.android.core.inappreview.model.RangeOfDaysShowSecondTime

object InAppReviewInitializer {
    /**
     * Used as the first InAppReviewConfiguration argument, while the next two constants form the
     * range 3 to 10 passed as RangeOfDaysShowSecondTime.
     */
    private const val dayAfterUpdateShowFirstTime = 20L
    private const val firstDayShowSecondTime = 3L
    private const val lastDayShowSecondTime = 10L

    var WAS_ACTION_EXECUTED = false

    fun register(context: Context, currentVersion: AppVersionInfo.AppVersionCode) {
        val currentVersionAsString: String = currentVersion.versionString
        // The version code is turned into the review model's own version type by parsing its
        // string form.
        val currentVersionConverted: InAppReviewAppVersion =
            InAppReviewAppVersion.stringToAppVersion(currentVersionAsString)
        val rangeOfDaysShowSecondTime =
            RangeOfDaysShowSecondTime(firstDayShowSecondTime, lastDayShowSecondTime)
        val inAppReviewConfiguration = InAppReviewConfiguration(
            dayAfterUpdateShowFirstTime,
            rangeOfDaysShowSecondTime
        )
        // Each register call creates a new InAppReview and runs init again with the same fixed
        // configuration.
        val inAppReview = InAppReview(context)
        inAppReview.init(currentVersionConverted, inAppReviewConfiguration)
    }
}
