/*
 * Keeps in-app review state in one private SharedPreferences file: the last stored app version, an
 * update timestamp, versions to skip, a first-attempt flag, the first-show day and the second-show
 * day range. Every save goes through the androidx edit block, which applies the change
 * asynchronously unless commit is requested. Reads never fail on missing keys; each falls back to
 * a default: an empty string, -1, false, 20, 3 or 10. Versions are kept as text produced by
 * InAppReviewAppVersion, so that class's parsing rules decide what loads back.
 */
package com.jaldavik.mobile.android.core.inappreview.persistence

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.jaldavik.mobile.android.core.inappreview.InAppReviewPersistence
import com.jaldavik.mobile.android.core.inappreview.model.InAppReviewAppVersion
import com.jaldavik.mobile.android.core.inappreview.model.RangeOfDaysShowSecondTime

class InAppReviewSharedPersistenceImpl(applicationContext: Context) : InAppReviewPersistence {

    /**
     * Opened once per instance and shared by every method below.
     */
    private var sharedPreferences: SharedPreferences = applicationContext.getSharedPreferences(
        PREFERENCE_FILE_NAME, Context.MODE_PRIVATE
    )

    override fun saveCurrentAppVersion(currentAppVersion: InAppReviewAppVersion) {
        sharedPreferences.edit {
            // Stored as "major.minor.patch", the form stringToAppVersion parses back.
            putString(SHARED_PREFS_KEY_CURRENT_APP_VERSION, currentAppVersion.toString())
        }
    }

    /**
     * Returns "" when nothing is saved, which stringToAppVersion turns into ERROR.
     */
    override fun getCurrentAppVersion(): String =
        sharedPreferences.getString(SHARED_PREFS_KEY_CURRENT_APP_VERSION, null) ?: ""

    override fun saveTimestamp(currentTimeMillis: Long) {
        sharedPreferences.edit {
            putLong(SHARED_PREFS_KEY_TIMESTAMP, currentTimeMillis)
        }
    }

    /**
     * -1 means no timestamp is stored, either never saved or removed by the reset below.
     */
    override fun getTimestampLastMajorUpdate(): Long =
        sharedPreferences.getLong(SHARED_PREFS_KEY_TIMESTAMP, -1L)

    override fun resetTimestampLastMajorUpdate() {
        // Removing the key, not writing a value, makes later reads fall back to -1 so
        // wasNotAnMajorUpdate becomes true.
        sharedPreferences.edit {
            remove(SHARED_PREFS_KEY_TIMESTAMP)
        }
    }

    override fun wasNotAnMajorUpdate() = getTimestampLastMajorUpdate() == -1L

    override fun saveAppVersionsToSkipInAppReview(appVersionsToSkip: List<InAppReviewAppVersion>) {
        sharedPreferences.edit {
            // An empty list is stored as an empty string.
            putString(
                SHARED_PREFS_KEY_APP_VERSIONS_TO_SKIP,
                InAppReviewAppVersion.serializeAppVersions(appVersionsToSkip)
            )
        }
    }

    override fun getAppVersionsToSkipInAppReview(): List<InAppReviewAppVersion> {
        // A missing key reads as "", which deserializes to an empty list.
        val appVersionsAsString =
            sharedPreferences.getString(SHARED_PREFS_KEY_APP_VERSIONS_TO_SKIP, "") ?: ""
        return InAppReviewAppVersion.deserializeAppVersions(appVersionsAsString)
    }

    override fun saveTryShowInAppReviewFirstTime() {
        sharedPreferences.edit {
            putBoolean(SHARED_PREFS_KEY_TRY_SHOW_REVIEW_FIRST_TIME, true)
        }
    }

    /**
     * Stays false until saveTryShowInAppReviewFirstTime runs, and again after
     * resetTryShowInAppReviewFirstTime removes the key.
     */
    override fun wasTryShowInAppReviewFirstTime() =
        sharedPreferences.getBoolean(SHARED_PREFS_KEY_TRY_SHOW_REVIEW_FIRST_TIME, false)

    override fun wasNotTryShowInAppReviewFirstTime() = !wasTryShowInAppReviewFirstTime()

    override fun saveDayAfterUpdateShowFirstTime(dayAfterUpdate: Long) {
        sharedPreferences.edit {
            putLong(SHARED_PREFS_KEY_DAY_SHOW_REVIEW_FIRST_TIME_AFTER_UPDATE, dayAfterUpdate)
        }
    }

    /**
     * Falls back to 20 when no day was ever saved.
     */
    override fun getDayAfterUpdateShowFirstTime(): Long =
        sharedPreferences.getLong(
            SHARED_PREFS_KEY_DAY_SHOW_REVIEW_FIRST_TIME_AFTER_UPDATE,
            ERROR_DEFAULT_VALUE_SHOW_FIRST_TIME_AFTER_DAYS
        )

    override fun saveRangeOfDaysShowSecondTime(rangeOfDaysShowSecondTime: RangeOfDaysShowSecondTime) {
        // Both bounds are written in one edit so they are applied together.
        sharedPreferences.edit {
            putLong(
                SHARED_PREFS_KEY_RANGE_OF_DAYS_SHOW_SECOND_TIME_MIN,
                rangeOfDaysShowSecondTime.firstDayShowSecondTime
            )
            putLong(
                SHARED_PREFS_KEY_RANGE_OF_DAYS_SHOW_SECOND_TIME_MAX,
                rangeOfDaysShowSecondTime.lastDayShowSecondTime
            )
        }
    }

    /**
     * Each bound falls back on its own, so with only a saved minimum of 5 the result is 5 to 10;
     * nothing checks that min is at most max.
     */
    override fun getRangeOfDaysShowSecondTime(): RangeOfDaysShowSecondTime {
        val min = sharedPreferences.getLong(
            SHARED_PREFS_KEY_RANGE_OF_DAYS_SHOW_SECOND_TIME_MIN,
            ERROR_DEFAULT_VALUE_SHOW_SECOND_TIME_MIN
        )
        val max = sharedPreferences.getLong(
            SHARED_PREFS_KEY_RANGE_OF_DAYS_SHOW_SECOND_TIME_MAX,
            ERROR_DEFAULT_VALUE_SHOW_SECOND_TIME_MAX
        )
        return RangeOfDaysShowSecondTime(
            firstDayShowSecondTime = min,
            lastDayShowSecondTime = max,
        )
    }

    override fun resetTryShowInAppReviewFirstTime() {
        sharedPreferences.edit {
            remove(SHARED_PREFS_KEY_TRY_SHOW_REVIEW_FIRST_TIME)
        }
    }

    companion object {
        /**
         * Key names and the file name are what existing stored data is read by; renaming any of
         * them loses the saved value.
         */
        const val PREFERENCE_FILE_NAME = "in_app_review.prefs"
        const val SHARED_PREFS_KEY_CURRENT_APP_VERSION = "currentAppVersionKey"
        const val SHARED_PREFS_KEY_TIMESTAMP = "timestampKey"
        const val SHARED_PREFS_KEY_APP_VERSIONS_TO_SKIP = "appVersionsToSkipKey"
        const val SHARED_PREFS_KEY_TRY_SHOW_REVIEW_FIRST_TIME = "isTryShowInAppReviewFirstTime"
        const val SHARED_PREFS_KEY_DAY_SHOW_REVIEW_FIRST_TIME_AFTER_UPDATE =
            "daysShowReviewFirstTimeAfterUpdateKey"
        const val SHARED_PREFS_KEY_RANGE_OF_DAYS_SHOW_SECOND_TIME_MIN =
            "rangeOfDaysShowSecondTimeMinKey"
        const val SHARED_PREFS_KEY_RANGE_OF_DAYS_SHOW_SECOND_TIME_MAX =
            "rangeOfDaysShowSecondTimeMaxKey"
        /**
         * Defaults returned when the matching day keys are absent.
         */
        const val ERROR_DEFAULT_VALUE_SHOW_FIRST_TIME_AFTER_DAYS = 20L
        const val ERROR_DEFAULT_VALUE_SHOW_SECOND_TIME_MIN = 3L
        const val ERROR_DEFAULT_VALUE_SHOW_SECOND_TIME_MAX = 10L
    }
}
