/*
 * Defines storage for in-app review state: the last major update timestamp, a first-attempt flag,
 * the configured day offsets, a skip list and the stored app version. InAppReview.init writes the
 * timestamp, configuration, skip list and version through it.
 */
package com.jaldavik.mobile.android.core.inappreview

import com.jaldavik.mobile.android.core.inappreview.model.InAppReviewAppVersion
import com.jaldavik.mobile.android.core.inappreview.model.RangeOfDaysShowSecondTime

interface InAppReviewPersistence {

    fun getTimestampLastMajorUpdate(): Long
    fun saveTimestamp(currentTimeMillis: Long)
    fun resetTimestampLastMajorUpdate()

    fun wasTryShowInAppReviewFirstTime(): Boolean
    fun wasNotTryShowInAppReviewFirstTime(): Boolean
    fun wasNotAnMajorUpdate(): Boolean
    fun saveTryShowInAppReviewFirstTime()
    fun resetTryShowInAppReviewFirstTime()

    fun saveDayAfterUpdateShowFirstTime(dayAfterUpdate: Long)
    fun getDayAfterUpdateShowFirstTime(): Long

    fun saveRangeOfDaysShowSecondTime(rangeOfDaysShowSecondTime: RangeOfDaysShowSecondTime)
    fun getRangeOfDaysShowSecondTime(): RangeOfDaysShowSecondTime

    fun getAppVersionsToSkipInAppReview(): List<InAppReviewAppVersion>
    fun saveAppVersionsToSkipInAppReview(appVersionsToSkip: List<InAppReviewAppVersion>)

    /**
     * Returned as a raw string, which InAppReview parses with
     * InAppReviewAppVersion.stringToAppVersion, while saving takes the parsed type.
     */
    fun getCurrentAppVersion(): String
    fun saveCurrentAppVersion(currentAppVersion: InAppReviewAppVersion)
}
