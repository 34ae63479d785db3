package com.jaldavik.mobile.android.mkabanking.presentation.story.util

class Constants {
    companion object {
        const val TOUCH_ACTION_MOVE_COUNT_THRESHOLD = 8
        const val MAX_SINGLE_TOUCH_DELAY_IN_MILLISECONDS = 350L // the maximum between two single touch (ACTION_DOWN + ACTION_DOWN)

        const val STORY_PULL_DOWN_SNAP_BACK_DISTANCE = 300
        const val DEFAULT_SHEET_DURATION_IN_MILLISECONDS = 7000L // default duration for sheet presentation

        // the range of values for showing the sheet progress time
        const val MIN_PROGRESS_VALUE = 0
        /**
         * The view model's timer ticks every sheet duration divided by 100, so one tick advances
         * one step of this range.
         */
        const val MAX_PROGRESS_VALUE = 100
    }
}
