/*
 * Inflates the sheet's progress bar layout into this frame and keeps the inner bar, so the panel's
 * per-sheet updates can set its value directly.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.story.progressbar

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.jaldavik.mobile.android.mkabanking.databinding.MkbStoryProgressBarBinding

/**
 * The progress bar of one sheet (0 to 100).
 */
class StoryProgressBar(context: Context) : FrameLayout(context) {
    private val progressBar: ProgressBar =
        MkbStoryProgressBarBinding.inflate(LayoutInflater.from(context), this, true).pbSheet

    fun updateProgress(progress: Int) {
        progressBar.progress = progress
    }
}
