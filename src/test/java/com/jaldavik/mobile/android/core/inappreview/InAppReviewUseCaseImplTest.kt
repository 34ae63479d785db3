/*
 * Runs InAppReviewUseCaseImpl on InAppReviewSharedPersistenceImpl over the Robolectric
 * application, and writes the stored values directly to place the last major update some days in
 * the past. Each check calls isShowStoreReviewEnabled, which can itself change the stored state,
 * so the order of calls in each test matters.
 */
package com.jaldavik.mobile.android.core.inappreview

import org.robolectric.RuntimeEnvironment
import com.jaldavik.mobile.android.core.inappreview.implementation.InAppReviewUseCaseImpl
import com.jaldavik.mobile.android.core.inappreview.model.InAppReviewAppVersion
import com.jaldavik.mobile.android.core.inappreview.model.InAppReviewConfiguration
import com.jaldavik.mobile.android.core.inappreview.model.RangeOfDaysShowSecondTime
import com.jaldavik.mobile.android.core.inappreview.persistence.InAppReviewSharedPersistenceImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class InAppReviewUseCaseImplTest {

    private val persistence = InAppReviewSharedPersistenceImpl(RuntimeEnvironment.getApplication())
    private val useCase = InAppReviewUseCaseImpl(persistence)

    /**
     * Subtracts whole days plus one more minute so the timestamp lies just past the day boundary
     * under test; daysAgo(20) is now minus 1,728,000,000 ms minus 60,000 ms.
     */
    private fun daysAgo(days: Long) = System.currentTimeMillis() - days * 24 * 60 * 60 * 1000 - 60_000

    @Test
    fun reviewIsOfferedOnceTheFirstWaitAfterAMajorUpdateHasPassed() {
        // With nothing stored there has been no major update, so no review is offered.
        assertFalse("no major update yet", useCase.isShowStoreReviewEnabled())

        // The first wait is 20 days: 19 days back is too early and 20 is enough.
        persistence.saveDayAfterUpdateShowFirstTime(20)
        persistence.saveTimestamp(daysAgo(19))
        assertFalse(useCase.isShowStoreReviewEnabled())

        persistence.saveTimestamp(daysAgo(20))
        assertTrue(useCase.isShowStoreReviewEnabled())
        // the first try is recorded and the wait starts again from now
        assertTrue(persistence.wasTryShowInAppReviewFirstTime())
        assertFalse(useCase.isShowStoreReviewEnabled())
    }

    @Test
    fun secondReviewComesInsideTheWindowAndAnExpiredWindowStartsOver() {
        // The second review window is 3 to 7 days after the first try. At 7 days plus a minute the
        // review is offered, and the stored major-update timestamp is cleared to -1.
        persistence.saveRangeOfDaysShowSecondTime(RangeOfDaysShowSecondTime(3, 7))
        persistence.saveTryShowInAppReviewFirstTime()
        persistence.saveTimestamp(daysAgo(7))
        assertTrue(useCase.isShowStoreReviewEnabled())
        assertEquals(-1L, persistence.getTimestampLastMajorUpdate())

        persistence.saveTryShowInAppReviewFirstTime()
        // At 8 days the window has passed: no review, and the first-try flag is cleared so the
        // sequence starts over.
        persistence.saveTimestamp(daysAgo(8))
        assertFalse(useCase.isShowStoreReviewEnabled())
        assertFalse(persistence.wasTryShowInAppReviewFirstTime())
    }

    @Test
    fun skippedVersionsGetNoReview() {
        // The current version 2.10.4 is skipped, so no review comes even after 30 days.
        persistence.saveCurrentAppVersion(InAppReviewAppVersion(2, 10, 4))
        useCase.skipVersions(listOf(InAppReviewAppVersion.stringToAppVersion("2.10.4")))
        persistence.saveTimestamp(daysAgo(30))
        assertFalse(useCase.isShowStoreReviewEnabled())

        // Passing a list without 2.10.4 brings the review back, so skipVersions replaces the
        // skipped list rather than adding to it.
        useCase.skipVersions(listOf(InAppReviewAppVersion(2, 10, 3)))
        assertTrue(useCase.isShowStoreReviewEnabled())
    }

    @Test
    fun aSkippedLaterMajorVersionStaysSkippedAfterAStartOfTheCurrentOne() {
        // Version 3.0.0 is skipped before init runs for 2.10.0, and once 3.0.0 is current no
        // review comes after 30 days, so init keeps skips for later versions.
        useCase.skipVersions(listOf(InAppReviewAppVersion(3, 0, 0)))
        InAppReview(persistence).init(InAppReviewAppVersion(2, 10, 0), InAppReviewConfiguration(20, RangeOfDaysShowSecondTime(3, 7)))

        persistence.saveCurrentAppVersion(InAppReviewAppVersion(3, 0, 0))
        persistence.saveTimestamp(daysAgo(30))
        assertFalse(useCase.isShowStoreReviewEnabled())
    }
}
