/*
 * Keeps in-app review state current through an InAppReviewPersistence each time init is called.
 * init reads the previously stored app version. If the new version raises the major or the minor
 * number, it saves the current time. It then stores the configuration and drops the skip-list
 * entries that sit below the current major/minor. Only at the end does it overwrite the stored
 * version. The public constructor builds the shared-preferences-backed persistence from a Context,
 * while the internal constructor and init overload accept any persistence and Time source.
 */
package com.jaldavik.mobile.android.core.inappreview

import android.content.Context

import com.jaldavik.mobile.android.core.inappreview.model.InAppReviewAppVersion
import com.jaldavik.mobile.android.core.inappreview.model.InAppReviewConfiguration
import com.jaldavik.mobile.android.core.inappreview.model.Time
import com.jaldavik.mobile.android.core.inappreview.persistence.InAppReviewSharedPersistenceImpl

/**
 * The internal primary constructor accepts any InAppReviewPersistence; the public one below fixes
 * it to InAppReviewSharedPersistenceImpl.
 */
class InAppReview internal constructor(
    private val inAppReviewPersistence: InAppReviewPersistence
) {

    constructor(applicationContext: Context) : this(
        InAppReviewSharedPersistenceImpl(applicationContext)
    )

    fun init(currentAppVersion: InAppReviewAppVersion, configuration: InAppReviewConfiguration) {
        init(currentAppVersion, configuration, Time)
    }

    internal fun init(
        currentAppVersion: InAppReviewAppVersion,
        configuration: InAppReviewConfiguration,
        time: Time
    ) {
        with(inAppReviewPersistence) {
            // Compares against the version stored by the previous init, so this must run before
            // saveCurrentAppVersion below overwrites it; an update that changes neither major nor
            // minor keeps the old timestamp.
            if (isMajorOrMinorUpdate(getLastAppVersion(inAppReviewPersistence), currentAppVersion)) {
                saveTimestamp(time.timeInMilliseconds)
            }
            saveConfiguration(inAppReviewPersistence, configuration)
            removeLastAppVersionsToSkipInAppReview(
                inAppReviewPersistence,
                currentAppVersion
            )
            // Saved last so the next init compares against this version.
            saveCurrentAppVersion(currentAppVersion)
        }
    }

    private fun removeLastAppVersionsToSkipInAppReview(
        inAppReviewPersistence: InAppReviewPersistence,
        currentAppVersion: InAppReviewAppVersion
    ) {
        val appVersionsToSkipInAppReview = inAppReviewPersistence.getAppVersionsToSkipInAppReview()
        // With an empty skip list nothing is written back.
        if (appVersionsToSkipInAppReview.isNotEmpty()) {
            // Collects entries strictly below the current major/minor, e.g. with current 2.1,
            // entries 1.9 and 2.0 are removed while 2.1 and 3.0 stay.
            val appVersionsToRemove = appVersionsToSkipInAppReview.mapNotNull { versionToSkip ->
                if (isMajorOrMinorUpdate(versionToSkip, currentAppVersion)) {
                    versionToSkip
                } else {
                    null
                }
            }
            val updatedAppVersionsToSkipInAppReview = appVersionsToSkipInAppReview.toMutableList()
            // Removal matches entries by InAppReviewAppVersion equality.
            updatedAppVersionsToSkipInAppReview.removeAll(appVersionsToRemove)
            inAppReviewPersistence.saveAppVersionsToSkipInAppReview(
                updatedAppVersionsToSkipInAppReview
            )
        }
    }

    /**
     * True if the current major is higher, or the major is equal and the current minor is higher:
     * 1.4 to 1.5 and 1.4 to 2.0 are both true, 1.4 to 1.4 is false.
     */
    private fun isMajorOrMinorUpdate(
        lastAppVersion: InAppReviewAppVersion,
        currentAppVersion: InAppReviewAppVersion
    ) =
        (lastAppVersion.majorVersion < currentAppVersion.majorVersion || (lastAppVersion.majorVersion == currentAppVersion.majorVersion && lastAppVersion.minorVersion < currentAppVersion.minorVersion))

    private fun saveConfiguration(
        inAppReviewPersistence: InAppReviewPersistence,
        configuration: InAppReviewConfiguration
    ) {
        // Both values are overwritten on every init, so the latest configuration replaces any
        // stored one.
        inAppReviewPersistence.saveDayAfterUpdateShowFirstTime(configuration.dayAfterUpdateShowFirstTime)
        inAppReviewPersistence.saveRangeOfDaysShowSecondTime(configuration.rangeOfDaysShowSecondTime)
    }

    /**
     * Parses the stored version string; the result for an unset or malformed string depends on
     * stringToAppVersion.
     */
    private fun getLastAppVersion(inAppReviewPersistence: InAppReviewPersistence): InAppReviewAppVersion {
        val currentAppVersion = inAppReviewPersistence.getCurrentAppVersion()
        return InAppReviewAppVersion.stringToAppVersion(currentAppVersion)
    }
}
