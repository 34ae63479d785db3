package com.jaldavik.mobile.android.mkabanking.presentation.story.viewmodel

import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jaldavik.mobile.android.mkabanking.presentation.story.Story
import com.jaldavik.mobile.android.mkabanking.presentation.story.util.Constants
import com.jaldavik.rueckblick.control.util.SheetTransition
import java.util.Timer
import java.util.TimerTask

class StorySharedViewModel : ViewModel() {
    var sheetDurationInMilliseconds = Constants.DEFAULT_SHEET_DURATION_IN_MILLISECONDS

    var swipeDeltaX = 0f
    var sheetTransitionFlag = SheetTransition.NO_TRANSITION
    var reviewDidComplete = false

    var numberOfStories = 0
    private var stories: List<Story> = emptyList()

    val storyIndex: Int get() = _currentStoryIndex.value ?: 0
    private val _currentStoryIndex = MutableLiveData<Int>()
    val currentStoryIndex: LiveData<Int> = _currentStoryIndex

    var smoothScrollToStoryIndex = false

    /**
     * 0 when stories are empty or the story index is out of range.
     */
    val numberOfSheets: Int get() = stories.getOrNull(storyIndex)?.sheets?.size ?: 0

    val sheetIndex: Int get() = _currentSheetIndex.value ?: 0
    private val _currentSheetIndex = MutableLiveData<Int>()
    val currentSheetIndex: LiveData<Int> = _currentSheetIndex

    var isPaused = false
    var isViewPagerDragging = false
    var isDragging = false

    internal val _sheetProgressTime = MutableLiveData(0L)
    val sheetProgressTime: LiveData<Long> = _sheetProgressTime

    private val _dragDownDelta = MutableLiveData<Float>()
    val dragDownDelta: LiveData<Float> = _dragDownDelta

    private var timer: Timer? = null

    fun initViewModel(sheetPresentationDuration: Float, stories: List<Story>, storyIndex: Int, sheetIndex: Int) {
        this.stories = stories
        numberOfStories = stories.size

        // set sheet presentation duration
        sheetDurationInMilliseconds = if (sheetPresentationDuration > 0) {
            (sheetPresentationDuration * 1000).toLong()
        } else {
            Constants.DEFAULT_SHEET_DURATION_IN_MILLISECONDS
        }

        // set review retrospect flow state
        reviewDidComplete = false

        // set the stories and sheets indices
        val validStoryIndex = if(storyIndex in 0 until numberOfStories) storyIndex else 0
        updateStoryIndex(validStoryIndex, sheetIndex)

        smoothScrollToStoryIndex = false
    }

    fun shouldCloseRetrospectAfterSwiped(): Boolean {
        // Closing needs more than one story and a swipe beyond either end; the delta is cleared on
        // every call.
        val shouldCloseStories = (numberOfStories > 1) &&
                ((swipeDeltaX > 0 && storyIndex == 0) || (swipeDeltaX < 0) && storyIndex == (numberOfStories - 1))

        if (swipeDeltaX != 0f) swipeDeltaX = 0f

        return shouldCloseStories
    }

    fun completeRetrospect() {
        _currentStoryIndex.value = 0
        _currentSheetIndex.value = 0
    }

    fun updateStoryIndex(storyIndex: Int, sheetIndex: Int) {
        // update the story and sheet indices after checking the safety
        if (storyIndex in 0 until numberOfStories) {
            reviewDidComplete = false
            _currentStoryIndex.value = storyIndex
            updateSheetIndex(sheetIndex, false)
        }
    }

    // Forward Navigation: Go To Next Story
    private fun goToNextStory(isAutoTrigger: Boolean) {
        if (storyIndex < numberOfStories - 1) {
            // go to the next story
            smoothScrollToStoryIndex = true
            updateStoryIndex(storyIndex + 1, 0)
        } else {
            reviewDidComplete = true
            if (!isAutoTrigger) {
                // Only a manual skip moves progress, to one millisecond short of the full
                // duration; an auto-triggered end leaves progress as it is.
                _sheetProgressTime.value = sheetDurationInMilliseconds - 1L
            }
        }
    }

    // Backward Navigation: Go To Previous Story
    private fun goToPreviousStory() {
        // reset the current story
        if (storyIndex > 0) {
            // Jumps to the previous story's last sheet; a story without sheets yields -1, which
            // updateSheetIndex turns into 0.
            val sheetIndex = stories[storyIndex - 1].sheets.size
            smoothScrollToStoryIndex = true
            updateStoryIndex(storyIndex - 1, sheetIndex = sheetIndex - 1)
        } else {
            resetSheetProgress()
        }
    }

    // Forward Navigation: Go To Next Sheet
    // Update sheetIndex if there are still sheets in the story
    // Otherwise, go to the next story
    fun goToNextSheet(isAutoTrigger: Boolean = false) {
        if (sheetIndex < (numberOfSheets - 1)) {
            updateSheetIndex(sheetIndex + 1)
        } else {
            goToNextStory(isAutoTrigger)
        }
    }

    // Backward Navigation: Go To Previous Sheet
    // Update sheetIndex if there are still sheets in the story
    // Otherwise, go to the previous story
    fun goToPreviousSheet() {
        reviewDidComplete = false
        if (sheetIndex > 0) {
            updateSheetIndex(sheetIndex - 1)
        } else {
            goToPreviousStory()
        }
    }

    private fun updateSheetIndex(newSheetIndex: Int, animated: Boolean = true) {
        // reset the progress time
        resetSheetProgress()

        if (newSheetIndex in 0 until numberOfSheets) {
            // update the sheet index
            sheetTransitionFlag = if (animated) {
                // Direction compares against the old index, so this must run before the LiveData
                // value changes.
                if (sheetIndex < newSheetIndex) SheetTransition.NEXT_TRANSITION else SheetTransition.PREV_TRANSITION
            } else {
                SheetTransition.NO_TRANSITION
            }
            _currentSheetIndex.value = newSheetIndex
        } else {
            // set to the first sheet
            sheetTransitionFlag = SheetTransition.NO_TRANSITION
            _currentSheetIndex.value = 0
        }
    }

    private fun resetSheetProgress() {
        // reset progress time
        _sheetProgressTime.value = 0L
        // reset pause state
        isPaused = false
        // reset swipe delta
        swipeDeltaX = 0f
        // reset view pager dragging state
        isViewPagerDragging = false
    }

    fun startTimer(mainLooperHandler: Handler) {
        // the timer ticks at every 1% of the sheet duration
        // eg: if you want 0-100% in 1 second,
        // the handler should be called every 10 ms
        val timeInterval = sheetDurationInMilliseconds / 100
        val timerTask = object : TimerTask() {
            override fun run() {
                // TimerTask runs on the Timer thread; LiveData.value may only be set on the main
                // thread, hence the post.
                mainLooperHandler.post {
                    // increase progress
                    val deltaProgress = if (!isPaused && !isViewPagerDragging) timeInterval else 0L
                    _sheetProgressTime.value = _sheetProgressTime.value?.plus(deltaProgress)
                }
            }
        }
        timer = Timer(false)
        timer?.schedule(timerTask, 0, timeInterval)
    }

    fun stopTimer() {
        timer?.cancel()
        timer = null
    }

    fun pauseTimer() {
        isPaused = true
    }

    fun resumeTimer() {
        isPaused = false
    }

    fun fireDragDownEvent(dragDownDelta: Float) {
        isDragging = true
        _dragDownDelta.value = dragDownDelta
    }

    fun fireEndDragDownEvent() {
        isDragging = true
        // -1 marks the end of a drag; isDragging stays true until resetDragDownData.
        _dragDownDelta.value = END_DRAG_DOWN_EVENT
    }

    fun resetDragDownData() {
        isDragging = false
        _dragDownDelta.value = 0f
    }

    companion object {
        private const val END_DRAG_DOWN_EVENT = -1f
    }
}
