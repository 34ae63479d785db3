/*
 * Contract for triggering the in-app review prompt from an activity, registering versions to skip
 * and checking whether store review is enabled.
 */
package com.jaldavik.mobile.android.core.inappreview

import android.app.Activity

import androidx.lifecycle.LifecycleOwner

import com.jaldavik.mobile.android.core.inappreview.model.InAppReviewAppVersion

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

interface InAppReviewUseCase {

    /**
     * Without a scope argument, each call creates a new CoroutineScope on Dispatchers.IO, with
     * Dispatchers.Main as the default main dispatcher.
     */
    fun triggerShowInAppReview(
        owner: LifecycleOwner,
        activity: Activity,
        forceShowReview: Boolean,
        coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO),
        mainCoroutineDispatcher: CoroutineDispatcher = Dispatchers.Main
    )

    fun skipVersions(versionsToSkip: List<InAppReviewAppVersion>)

    fun isShowStoreReviewEnabled(): Boolean
}
