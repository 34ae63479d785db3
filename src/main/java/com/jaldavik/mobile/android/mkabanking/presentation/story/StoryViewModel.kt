package com.jaldavik.mobile.android.mkabanking.presentation.story

import androidx.lifecycle.LiveData
import com.jaldavik.mobile.android.SingleLiveEvent
import com.jaldavik.mobile.android.mka.presentation.base.BaseViewModel
import com.jaldavik.mobile.android.mka.presentation.providers.ResourceProvider
import com.jaldavik.mobile.android.mkabanking.domain.temporaryquicklaunch.TemporaryQuicklaunchItemType
import com.jaldavik.mobile.android.mkabanking.presentation.story.util.Constants

/**
 * Loads the stories of a temporary quicklaunch item (the app tour or the feature awareness) for
 * the story screens and tells them when to close.
 */
class StoryViewModel(
    private val resourceProvider: ResourceProvider,
    private val featureAwarenessRepository: FeatureAwarenessRepository,
) : BaseViewModel() {

    val showStoryEvent: LiveData<ContentData> = SingleLiveEvent<ContentData>()
    val finishEvent: LiveData<Unit> = SingleLiveEvent<Unit>()

    /**
     * The app tour shows its one story. The feature awareness shows the story [storyId] names, or
     * else the active one; with [overRide] it shows all of its stories. Nothing to show finishes.
     */
    fun loadData(type: TemporaryQuicklaunchItemType, storyId: String? = null, overRide: Boolean = false) {
        val stories = when (type) {
            TemporaryQuicklaunchItemType.APP_TOUR -> listOf(featureAwarenessRepository.appTour)
            TemporaryQuicklaunchItemType.FEATURE_AWARENESS -> if (overRide) {
                featureAwarenessRepository.getAllFeatureAwarenessStories()
            } else {
                listOfNotNull(
                    (storyId ?: featureAwarenessRepository.getActiveId())
                        ?.let { featureAwarenessRepository.getStory(it) }
                )
            }
            TemporaryQuicklaunchItemType.REVIEW -> emptyList()
        }
        if (stories.isEmpty()) {
            finishEvent.post(Unit)
            return
        }
        showStoryEvent.post(
            ContentData(
                sheetPresentationDuration = Constants.DEFAULT_SHEET_DURATION_IN_MILLISECONDS / 1000f,
                title = resourceProvider.getString(stories.first().titleResId),
                currentStory = 0,
                currentSheet = 0,
                stories = stories
            )
        )
    }

    fun onStartAppTourClick() = loadData(TemporaryQuicklaunchItemType.APP_TOUR)

    fun close() = finishEvent.post(Unit)
}
