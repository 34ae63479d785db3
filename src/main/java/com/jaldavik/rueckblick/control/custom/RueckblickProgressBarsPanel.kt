package com.jaldavik.rueckblick.control.custom

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.jaldavik.rueckblick.control.R
import com.jaldavik.rueckblick.control.util.Constants
import java.util.ArrayList

/**
 * This class represents the panel for all progress bars and
 * updates the progress of all of them.
 */
class RueckblickProgressBarsPanel(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs) {
    private var numberOfSheets: Int? = null
    private val progressBars: ArrayList<RueckblickProgressBar> =
        ArrayList()
    private var tickInterval: Long = 1
    private val container: LinearLayout

    /**
     * Initialize the panel for all the progress bars and set the attributes of the panel.
     *
     * @param context the given context for creating the panel
     * @param attrs   the given attributes for the panel.
     */
    init {
        inflate(context, R.layout.rb_progress_bars_panel, this)
        container = findViewById(R.id.rb_ll_progress_bars_container)
    }

    /**
     * Add one progress bar for each sheet.
     *
     * @param numberOfSheets           Number of sheets of the score that is to be presented.
     * @param sheetPresentationDuration The time of the presentation of one sheet.
     */
    fun addProgressBars(numberOfSheets: Int, sheetPresentationDuration: Long) {
        this.numberOfSheets = numberOfSheets
        // A sheet is full after 100 ticks. Example: duration 5000 gives 50 per tick, so progress
        // 2500 shows 50. Durations under 100 make this 0, which the division below cannot take.
        tickInterval = sheetPresentationDuration / 100
        // Clear views and list together so indexes match. Calling again replaces all bars.
        container.removeAllViews()
        progressBars.clear()
        // Width 0 with weight 1 each, against a sum equal to the count, splits the width evenly.
        container.weightSum = numberOfSheets.toFloat()
        for (i in 1..numberOfSheets) {
            val progressBar = RueckblickProgressBar(context)
            progressBar.layoutParams = LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1f
            )
            container.addView(progressBar)
            progressBars.add(progressBar)
        }
    }

    /**
     * Updates the progress of all progress bars at the index.
     * All indexes before the index are set to the value 100, and is set
     * zero to the indexes after. And the progress is calculated by the
     * the passed time and the given interval. At last the progress is
     * different to every sheet.
     *
     */
    fun updateProgressOfProgressBarAtSheetIndex(
        sheetIndex: Int,
        progress: Long
    ) {
        // Updates before addProgressBars, or with an index out of range, are ignored.
        if (numberOfSheets == null) {
            return
        }
        val numberOfSheets = numberOfSheets!!
        if (sheetIndex < 0 || sheetIndex >= numberOfSheets) {
            return
        }
        for (i in 0 until sheetIndex) {
            progressBars[i].updateProgress(Constants.MAX_PROGRESS_VALUE)
        }
        for (i in sheetIndex+1 until numberOfSheets) {
            progressBars[i].updateProgress(Constants.MIN_PROGRESS_VALUE)
        }
        val ticks = (progress / tickInterval).toInt()
        // Progress past the sheet duration stays at 100.
        val clampedProgress = Math.min(ticks, Constants.MAX_PROGRESS_VALUE)
        progressBars[sheetIndex].updateProgress(clampedProgress)
    }
}
