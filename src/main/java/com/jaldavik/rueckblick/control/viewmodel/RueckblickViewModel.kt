/*
 * Holds playback state for a list of stories, each made of sheets, and moves through them for
 * observers of the LiveData fields. After initViewModel loads the stories and picks a start
 * position, the navigation methods step sheet by sheet and move to the neighbouring story when
 * they pass a story's first or last sheet. Every index change goes through updateStoryIndex and
 * updateSheetIndex, which zero the sheet's progress. startTimer posts periodic ticks to the main
 * looper that grow sheetProgressTime unless playback is held. Sheet actions are looked up in the
 * Rueckblick registry and unregistered in onCleared.
 */
package com.jaldavik.rueckblick.control.viewmodel

import android.os.Handler
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jaldavik.rueckblick.control.R
import com.jaldavik.rueckblick.control.Rueckblick
import com.jaldavik.rueckblick.control.RueckblickAction
import com.jaldavik.rueckblick.control.model.InfoOverlay
import com.jaldavik.rueckblick.control.model.Sheet
import com.jaldavik.rueckblick.control.model.Story
import com.jaldavik.rueckblick.control.util.Constants
import com.jaldavik.rueckblick.control.util.SheetTransition
import com.jaldavik.rueckblick.control.viewmodel.helper.TextStyleAttribute
import java.util.Timer
import java.util.TimerTask

internal class RueckblickViewModel : ViewModel() {

    var numberOfStories: Int = 0

    var isInformationOverlayVisible: Boolean = false

    var smoothScrollToStoryIndex: Boolean = false

    var isPaused: Boolean = false
    /**
     * Set by updateSheetIndex just before the new sheet index is emitted, so an observer of
     * currentSheetIndex can read the direction to animate.
     */
    var sheetTransitionFlag: SheetTransition = SheetTransition.NO_TRANSITION
    var isViewPagerDragging: Boolean = false

    /**
     * Only its sign is read: positive on the first story or negative on the last means the swipe
     * should close; shouldCloseRetrospectAfterSwiped and resetSheetProgress set it back to 0.
     */
    var swipeDeltaX: Float = 0f

    private val _currentSheetIndex = MutableLiveData<Int>()
    val currentSheetIndex: LiveData<Int> = _currentSheetIndex
    /**
     * Starts at 0 so the timer's plus call has a value to add to; the unit is milliseconds.
     */
    private val _sheetProgressTime = MutableLiveData<Long>(0L)
    val sheetProgressTime: LiveData<Long> = _sheetProgressTime
    private val _dragDownDelta = MutableLiveData<Float>()
    val dragDownDelta: LiveData<Float> = _dragDownDelta

    /**
     * Set only when forward navigation runs past the last sheet of the last story; initViewModel,
     * updateStoryIndex and goToPreviousSheet clear it.
     */
    var reviewDidComplete: Boolean = false
    var sheetDurationInMilliseconds: Long = Constants.DEFAULT_SHEET_DURATION_IN_MILLISECONDS

    var isDragging: Boolean = false

    private var stories = listOf<Story>()
    private var timer: Timer? = null

    /**
     * Reads 0 until a story index has been emitted.
     */
    val storyIndex: Int
        get() = currentStoryIndex.value ?: 0
    val sheetIndex: Int
        get() = _currentSheetIndex.value ?: 0
    private val currentStory: Story?
        get() = stories.getOrNull(storyIndex)
    val numberOfSheets: Int
        get() = stories.getOrNull(storyIndex)?.sheets?.size ?: 0
    private val currentSheet: Sheet?
        get() = currentStory?.sheets?.getOrNull(sheetIndex)
    val infoOverlay: InfoOverlay?
        get() = currentSheet?.infoOverlay

    fun shouldShowInfoButton(): Boolean = currentSheet?.infoOverlay != null

    private val _currentStoryIndex = MutableLiveData<Int>()
    val currentStoryIndex: LiveData<Int> = _currentStoryIndex

    fun initViewModel(
            sheetPresentationDuration: Float,
            stories: List<Story>,
            storyIndex: Int,
            sheetIndex: Int
    ) {
        this.stories = stories
        numberOfStories = stories.size

        // An out-of-range start story falls back to 0, e.g. 5 with 3 stories gives 0; sheetIndex
        // is not checked here but in updateSheetIndex.
        val newStoryIndex: Int = when (storyIndex) {
            in 0 until numberOfStories -> storyIndex
            else -> 0
        }
        // Converts seconds to milliseconds, e.g. 2.5 gives 2500; zero or negative uses the
        // default.
        sheetDurationInMilliseconds =
                if (sheetPresentationDuration > 0) {
                    (sheetPresentationDuration * 1000).toLong()
                } else {
                    Constants.DEFAULT_SHEET_DURATION_IN_MILLISECONDS
                }

        reviewDidComplete = false

        // With an empty story list this does nothing, so both indices stay unset.
        updateStoryIndex(newStoryIndex, sheetIndex)
        smoothScrollToStoryIndex = false
        isInformationOverlayVisible = false
    }

    fun shouldCloseRetrospectAfterSwiped(): Boolean {
        // For example, a rightward swipe (positive delta) on story 0 or a leftward one on the last
        // story.
        val shouldClose =
                (swipeDeltaX > 0f && storyIndex == 0) ||
                        (swipeDeltaX < 0f && storyIndex == numberOfStories - 1)
        // Cleared here so the same swipe is judged only once.
        if (swipeDeltaX != 0f) {
            swipeDeltaX = 0f
        }
        return shouldClose
    }

    /**
     * Sheet positions 0, 1 and 2 each get their own headline style; every other index, including
     * negatives, gets the default.
     */
    fun getTextStyleAttributeAtSheetIndex(index: Int): TextStyleAttribute {
        return when (index) {
            0 -> {
                TextStyleAttribute(R.style.rb_headline_text_appearance_intro, Constants.HEADLINE_LINE_SPACING_EXTRA_INTRO)
            }
            1 -> {
                TextStyleAttribute(R.style.rb_headline_text_appearance_message, Constants.HEADLINE_LINE_SPACING_EXTRA_MESSAGE)
            }
            2 -> {
                TextStyleAttribute(R.style.rb_headline_text_appearance_education, Constants.HEADLINE_LINE_SPACING_EXTRA_EDUCATION)
            }
            else ->
                    TextStyleAttribute(
                            R.style.rb_headline_text_appearance_default,
                            Constants.HEADLINE_LINE_SPACING_EXTRA_DEFAULT
                    )
        }
    }

    /**
     * Sets both indices straight to 0 without resetting progress or the transition flag.
     */
    fun completeRetrospect() {
        _currentStoryIndex.value = 0
        _currentSheetIndex.value = 0
    }

    fun updateStoryIndex(storyIndex: Int, sheetIndex: Int) {
        if (storyIndex in 0 until numberOfStories) {
            reviewDidComplete = false
            _currentStoryIndex.value = storyIndex
            // Passes animated = false, so a story change never sets a sheet transition.
            updateSheetIndex(sheetIndex, false)
        }
    }

    private fun goToNextStory(isAutoTrigger: Boolean) {
        if (storyIndex < numberOfStories - 1) {
            smoothScrollToStoryIndex = true
            updateStoryIndex(storyIndex + 1, 0)
        } else {
            reviewDidComplete = true
            // A manual step past the very end leaves progress just one millisecond short of the
            // duration; an automatic step leaves progress as it is.
            if (isAutoTrigger.not()) {
                _sheetProgressTime.value = sheetDurationInMilliseconds - 1
            }
        }
    }

    private fun goToPreviousStory() {
        if (storyIndex > 0) {
            // Lands on the previous story's last sheet; if that story has no sheets, -1 is out of
            // range and updateSheetIndex falls back to 0.
            val numberOfSheets = stories[storyIndex - 1].sheets.size
            smoothScrollToStoryIndex = true
            updateStoryIndex(storyIndex - 1, numberOfSheets - 1)
        } else {
            // On the first story this restarts the current sheet instead of moving.
            resetSheetProgress()
        }
    }

    fun goToNextSheet(isAutoTrigger: Boolean = false) {
        val newSheetIndex = sheetIndex
        if (newSheetIndex < numberOfSheets - 1) {
            updateSheetIndex(newSheetIndex + 1, true)
        } else {
            goToNextStory(isAutoTrigger)
        }
    }

    fun goToPreviousSheet() {
        reviewDidComplete = false
        val newSheetIndex = sheetIndex
        if (newSheetIndex > 0) {
            updateSheetIndex(newSheetIndex - 1, true)
        } else {
            goToPreviousStory()
        }
    }

    /**
     * Progress is reset first, so every sheet change, even to the same index, starts at 0 and
     * unpauses.
     */
    private fun updateSheetIndex(newIndex: Int, animated: Boolean = true) {
        resetSheetProgress()
        if (newIndex in 0 until numberOfSheets) {
            sheetTransitionFlag = if (animated) {
                // Compares against the index still current before the assignment below; an equal
                // index counts as a backward transition.
                val isNext = sheetIndex < newIndex
                if (isNext) SheetTransition.NEXT_TRANSITION else SheetTransition.PREV_TRANSITION
            } else {
                SheetTransition.NO_TRANSITION
            }
            _currentSheetIndex.value = newIndex
        } else {
            // Any out-of-range index resets to sheet 0 without a transition.
            sheetTransitionFlag = SheetTransition.NO_TRANSITION
            _currentSheetIndex.value = 0
        }
    }

    private fun resetSheetProgress() {
        _sheetProgressTime.value = 0L
        isPaused = false
        swipeDeltaX = 0f
        isViewPagerDragging = false
    }

    fun startTimer(mainLooperHandler: Handler) {
        // Each tick adds 1% of the sheet duration, e.g. 5000 ms gives 50 ms ticks, so 100 ticks
        // fill one sheet. The duration must be at least 100 ms, because Timer.schedule needs a
        // positive period.
        val updateIntervalInMilliseconds = sheetDurationInMilliseconds / 100
        timer = Timer(false)
        val task =
                object : TimerTask() {
                    override fun run() {
                        // The timer runs on its own thread, and LiveData.value may only be set on
                        // the main thread, hence the post.
                        mainLooperHandler.post {
                            // Ticks still fire while paused, dragging or showing the overlay, but
                            // they add nothing.
                            val timeToAdd =
                                    if (isPaused ||
                                                    isViewPagerDragging ||
                                                    isInformationOverlayVisible
                                    ) {
                                        0L
                                    } else {
                                        updateIntervalInMilliseconds
                                    }
                            _sheetProgressTime.value = _sheetProgressTime.value?.plus(timeToAdd)
                        }
                    }
                }
        // Delay 0: the first tick runs immediately.
        timer?.schedule(task, 0, updateIntervalInMilliseconds)
    }

    fun stopTimer() {
        // Cancel stops future ticks; runnables already posted to the handler may still run once.
        timer?.cancel()
        timer = null
    }

    fun pauseTimer() {
        isPaused = true
    }

    private fun pauseAndFinishTimer() {
        pauseTimer()
        // Jumps progress to the full duration, and because isPaused is now set, later ticks add
        // nothing until resumeTimer or a sheet change.
        _sheetProgressTime.value = sheetDurationInMilliseconds
    }

    fun resumeTimer() {
        isPaused = false
    }

    fun fireDragDownEvent(dragDownDelta: Float) {
        this.isDragging = true
        _dragDownDelta.value = dragDownDelta
    }

    fun fireEndDragDownEvent() {
        // Emits the -1 sentinel so observers can tell the drag has ended.
        this.isDragging = true
        _dragDownDelta.value = END_DRAG_DOWN_EVENT
    }

    fun resetDragDownData() {
        this.isDragging = false
        _dragDownDelta.value = 0f
    }

    fun hasAction(): Boolean {
        // False when there is no current sheet or the sheet has no action id.
        val id = currentSheet?.action?.id ?: return false
        return Rueckblick.hasAction(id)
    }

    fun executeAction(activity: FragmentActivity) {
        val id = currentSheet?.action?.id ?: return
        // we don't let the sheet progress once an action was executed
        pauseAndFinishTimer()
        // Only SustainabilityEducation actions run; any other action is ignored, though the timer
        // has already been finished.
        when (val action = Rueckblick.getAction(id)) {
            is RueckblickAction.SustainabilityEducation -> action.execute(activity)
            else -> {}
        }
    }

    private fun clearActions() {
        // Unregisters the action id of every sheet in every loaded story.
        stories
                .flatMap { it.sheets }
                .mapNotNull { it.action?.id }
                .forEach { Rueckblick.unregister(it) }
    }

    override fun onCleared() {
        super.onCleared()
        clearActions()
    }

    companion object {
        /**
         * Value emitted through dragDownDelta to mark the end of a drag.
         */
        private const val END_DRAG_DOWN_EVENT: Float = -1f
    }
}
