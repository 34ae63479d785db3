/*
 * Compile-time tuning values shared by the control code, grouped in a companion object: touch
 * timing and movement thresholds, progress bounds, pull-down snap-back distance, sheet duration,
 * and headline spacing and highlight styling.
 */
package com.jaldavik.rueckblick.control.util

class Constants {
    companion object {
        const val MAX_SINGLE_TOUCH_DELAY_IN_MILLISECONDS = 350L
        const val TOUCH_ACTION_MOVE_COUNT_THRESHOLD = 8
        const val MIN_PROGRESS_VALUE = 0
        const val MAX_PROGRESS_VALUE = 100
        const val STORY_PULL_DOWN_SNAP_BACK_DISTANCE = 300
        const val DEFAULT_SHEET_DURATION_IN_MILLISECONDS = 7000L

        const val HEADLINE_LINE_SPACING_EXTRA_DEFAULT = 10f
        const val HEADLINE_LINE_SPACING_EXTRA_EDUCATION = 10f
        const val HEADLINE_LINE_SPACING_EXTRA_MESSAGE = 4f
        const val HEADLINE_LINE_SPACING_EXTRA_INTRO = 10f
        /**
         * HighlightUtil.getHighlights searches for this marker and swaps each one it finds for the
         * next constant; both are single characters, so the text keeps its length and found
         * indices stay valid.
         */
        const val HEADLINE_HIGHLIGHT_DELIMITER = "_"
        const val HEADLINE_HIGHLIGHT_REPLACE_DELIMITER_NO_BREAK_SPACE = "\u00A0"
        const val HEADLINE_HIGHLIGHT_BACKGROUND_COLOR_STRING = "#B3FFFFFF"
        const val HEADLINE_HIGHLIGHT_PADDING = 4
        const val HEADLINE_HIGHLIGHT_TRANSLATION_SCALE_FACTOR = 4
    }
}
