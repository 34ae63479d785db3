package com.jaldavik.rueckblick.control.listener

/**
 * listener for Rückblick control events.
 */
interface RueckblickListener {
    /**
     * will be called when the review has been closed.
     * @param sheetIndex index of sheet when it was closed
     * @param storyIndex index of story when it was closed
     */
    fun onReviewClosed(storyIndex: Int, sheetIndex: Int)

    /**
     * will be called when the last review item has been reached and the review has been completed.
     */
    fun onReviewCompleted()
}
