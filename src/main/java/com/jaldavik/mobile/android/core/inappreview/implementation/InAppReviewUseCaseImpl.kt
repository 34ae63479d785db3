/*
 * Decides whether to show the Google Play in-app review prompt and launches it when allowed.
 * triggerShowInAppReview either shows it at once or, in the given coroutine scope, asks
 * isShowStoreReviewEnabled and then moves to the main dispatcher to show it. The decision reads
 * and updates the stored state in InAppReviewPersistence: a first prompt some days after the
 * stored timestamp, then a second prompt within a day range. After that second prompt, or once the
 * range has passed, the flag and timestamp are reset. showInAppReview requests review info and
 * launches the flow only if the lifecycle owner is still started or resumed.
 */
package com.jaldavik.mobile.android.core.inappreview.implementation

import android.app.Activity
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.tasks.Task
import com.jaldavik.mobile.android.core.inappreview.InAppReviewPersistence
import com.jaldavik.mobile.android.core.inappreview.InAppReviewUseCase
import com.jaldavik.mobile.android.core.inappreview.model.InAppReviewAppVersion
import com.jaldavik.mobile.android.core.inappreview.model.Time
import com.jaldavik.mobile.android.core.inappreview.persistence.InAppReviewSharedPersistenceImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InAppReviewUseCaseImpl(
    private val inAppReviewPersistence: InAppReviewPersistence,
) : InAppReviewUseCase {

    /**
     * Builds the default InAppReviewSharedPersistenceImpl from the given context.
     */
    constructor(applicationContext: Context) : this(InAppReviewSharedPersistenceImpl(applicationContext))

    companion object {
        // 1000 * 60 * 60 * 24 is 86,400,000 milliseconds per day, which fits in an Int before the
        // conversion to Long.
        const val divisorMillisecondsToDay = (1000 * 60 * 60 * 24).toLong()
    }

    override fun skipVersions(
        versionsToSkip: List<InAppReviewAppVersion>,
    ) {
        inAppReviewPersistence.saveAppVersionsToSkipInAppReview(versionsToSkip)
    }

    override fun isShowStoreReviewEnabled(): Boolean {
        return isShowStoreReviewEnabled(
            time = Time
        )
    }

    /**
     * A forced request skips every stored-state check, writes nothing to persistence and shows the
     * prompt on the calling thread.
     */
    override fun triggerShowInAppReview(
        owner: LifecycleOwner,
        activity: Activity,
        forceShowReview: Boolean,
        coroutineScope: CoroutineScope,
        mainCoroutineDispatcher: CoroutineDispatcher,
    ) {
        if (forceShowReview) {
            showInAppReview(owner, activity)
            return
        }
        // The eligibility check may write to persistence, so it runs in the caller's scope, and
        // only the prompt is moved to mainCoroutineDispatcher.
        coroutineScope.launch {
            if (isShowStoreReviewEnabled()) {
                // foreground
                withContext(mainCoroutineDispatcher) {
                    showInAppReview(owner, activity)
                }
            }
        }
    }

    private fun showInAppReview(
        owner: LifecycleOwner,
        activity: Activity,
    ) {
        val reviewManager: ReviewManager =
            ReviewManagerFactory.create(activity.applicationContext)
        // The review info arrives later, so the lifecycle state is checked only when it completes.
        // A failed request is dropped without any retry.
        reviewManager.requestReviewFlow().addOnCompleteListener { reviewInfoRequest: Task<ReviewInfo> ->
            if (reviewInfoRequest.isSuccessful) {
                // App should be in state on start or on resume to show in app review
                if (isLifecycleStateSave(owner)) {
                    reviewManager.launchReviewFlow(activity, reviewInfoRequest.result)
                }
            }
        }
    }

    internal fun isShowStoreReviewEnabled(time: Time): Boolean {
        // Both gating checks run before any write, so a skipped version or a non-major update
        // leaves the stored state untouched.
        if (inAppReviewPersistence.wasNotAnMajorUpdate()) return false
        if (skipVersion(inAppReviewPersistence)) return false

        // Example: the first-time threshold is 7 and the timestamp is day 0, so on day 7 the
        // difference is 7 and the prompt shows. Saving the current time then makes the second-time
        // range count from this prompt.
        if (isInAppReviewFirstTime(inAppReviewPersistence, time)) {
            inAppReviewPersistence.saveTryShowInAppReviewFirstTime()
            inAppReviewPersistence.saveTimestamp(time.timeInMilliseconds)
            return true
        }
        // Example: the range is 3..10 and 5 days have passed since the first prompt, so the prompt
        // shows. The reset clears the flag and timestamp so this branch cannot fire again.
        if (isInAppReviewSecondTime(inAppReviewPersistence, time)) {
            resetReviewParameters(inAppReviewPersistence)
            return true
        }
        // Past the range's last day the state is reset without showing anything, and false is
        // returned.
        if (isTimeExpired(inAppReviewPersistence, time)) {
            resetReviewParameters(inAppReviewPersistence)
        }

        return false
    }

    private fun isLifecycleStateSave(owner: LifecycleOwner): Boolean {
        return (owner.lifecycle.currentState == Lifecycle.State.STARTED) || (owner.lifecycle.currentState == Lifecycle.State.RESUMED)
    }

    private fun resetReviewParameters(persistence: InAppReviewPersistence) {
        persistence.resetTryShowInAppReviewFirstTime()
        persistence.resetTimestampLastMajorUpdate()
    }

    private fun skipVersion(persistence: InAppReviewPersistence): Boolean {
        val appVersionsToSkip: List<InAppReviewAppVersion> = persistence.getAppVersionsToSkipInAppReview()
        if (appVersionsToSkip.isEmpty()) return false
        val currentAppVersion = getCurrentAppVersion(persistence)
        if (currentAppVersion.isNotValid()) return false

        return appVersionsToSkip.contains(currentAppVersion)
    }

    private fun isInAppReviewFirstTime(persistence: InAppReviewPersistence, currentTime: Time): Boolean {
        // Once the first prompt has been recorded, only the second-time and expiry checks can
        // apply.
        if (persistence.wasTryShowInAppReviewFirstTime()) return false
        return getDayDifference(persistence, currentTime) >= persistence.getDayAfterUpdateShowFirstTime()
    }

    private fun isInAppReviewSecondTime(persistence: InAppReviewPersistence, currentTime: Time): Boolean {
        if (persistence.wasNotTryShowInAppReviewFirstTime()) return false

        val dayDifference: Long = getDayDifference(persistence, currentTime)
        val rangeOfDaysShowSecondTime = persistence.getRangeOfDaysShowSecondTime()
        val firstRangeDay = rangeOfDaysShowSecondTime.firstDayShowSecondTime
        val lastRangeDay = rangeOfDaysShowSecondTime.lastDayShowSecondTime
        // The range includes both ends, so the first and last day both qualify.
        return dayDifference in firstRangeDay..lastRangeDay
    }

    private fun isTimeExpired(persistence: InAppReviewPersistence, currentTime: Time): Boolean {
        if (persistence.wasNotTryShowInAppReviewFirstTime()) return false
        // This uses a strict comparison, so the last day itself still belongs to the second-time
        // range and is not treated as expired.
        return getDayDifference(persistence, currentTime) > persistence.getRangeOfDaysShowSecondTime().lastDayShowSecondTime
    }

    private fun getDayDifference(persistence: InAppReviewPersistence, currentTime: Time): Long {
        val lastMajorUpdateMillisec = persistence.getTimestampLastMajorUpdate()
        val differenceInMillisec = currentTime.timeInMilliseconds - lastMajorUpdateMillisec
        // Integer division drops partial days. Example: 277,200,000 ms (3 days 5 hours) gives 3.
        return differenceInMillisec / divisorMillisecondsToDay
    }

    /**
     * The stored version string is parsed with InAppReviewAppVersion.stringToAppVersion, and
     * skipVersion ignores the result when isNotValid is true.
     */
    private fun getCurrentAppVersion(persistence: InAppReviewPersistence): InAppReviewAppVersion {
        val appVersion: String = persistence.getCurrentAppVersion()
        return InAppReviewAppVersion.stringToAppVersion(
            appVersionAsString = appVersion
        )
    }
}
