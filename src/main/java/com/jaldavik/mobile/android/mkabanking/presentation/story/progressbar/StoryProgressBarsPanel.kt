package com.jaldavik.mobile.android.mkabanking.presentation.story.progressbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.jaldavik.mobile.android.mkabanking.databinding.MkbStoryProgressBarsPanelBinding

/**
 * The row of progress bars of a story, one per sheet: the sheets before the current one are
 * full, those after it empty, and the current one shows the time passed.
 */
class StoryProgressBarsPanel(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val progressBars = ArrayList<StoryProgressBar>()
    private val container: LinearLayout =
        MkbStoryProgressBarsPanelBinding.inflate(LayoutInflater.from(context), this, true)
            .llProgressBarsContainer
    private var tickInterval = 1L

    /**
     * Replaces the bars by one for each of [numberOfSheets] sheets of [sheetPresentationDuration]
     * milliseconds each.
     */
    fun addProgressBars(numberOfSheets: Int, sheetPresentationDuration: Long) {
        tickInterval = (sheetPresentationDuration / 100).coerceAtLeast(1)
        container.removeAllViews()
        progressBars.clear()
        container.weightSum = numberOfSheets.toFloat()
        repeat(numberOfSheets) {
            val progressBar = StoryProgressBar(context)
            progressBar.layoutParams =
                LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
            container.addView(progressBar)
            progressBars.add(progressBar)
        }
    }

    /**
     * [progress] is the time in milliseconds passed on the sheet at [sheetIndex]; an index out of
     * range is ignored.
     */
    fun updateProgressOfProgressBarAtSheetIndex(sheetIndex: Int, progress: Long) {
        if (sheetIndex !in progressBars.indices) {
            return
        }
        progressBars.forEachIndexed { index, progressBar ->
            when {
                index < sheetIndex -> progressBar.updateProgress(100)
                index > sheetIndex -> progressBar.updateProgress(0)
                else -> progressBar.updateProgress(minOf(progress / tickInterval, 100L).toInt())
            }
        }
    }
}
