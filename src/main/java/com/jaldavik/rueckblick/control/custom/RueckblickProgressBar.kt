package com.jaldavik.rueckblick.control.custom

import android.content.Context
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.jaldavik.rueckblick.control.R

/**
 * This class represents a single progress bar for only one sheet.
 */
class RueckblickProgressBar(context: Context) : FrameLayout(context) {
    private val progressBar: ProgressBar

    /**
     * Initialize the progress bar for each sheet.
     *
     */
    init {
        // Attaches the layout to this frame, so findViewById below can find the bar.
        inflate(context, R.layout.rb_progress_bar, this)
        progressBar = findViewById(R.id.rb_pb_sheet)
    }

    /**
     * Update the progress for the progress bar of the sheet.
     *
     * @param progress The progress value for updating the progress bar
     */
    fun updateProgress(progress: Int) {
        // Expected range is 0 to 100, as passed by the panel.
        progressBar.progress = progress
    }
}
