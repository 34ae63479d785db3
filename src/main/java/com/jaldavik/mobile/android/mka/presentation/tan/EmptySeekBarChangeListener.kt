/*
 * Supplies empty start and stop tracking callbacks so that subclasses only need to implement
 * onProgressChanged.
 */
package com.jaldavik.mobile.android.mka.presentation.tan

import android.widget.SeekBar

abstract class EmptySeekBarChangeListener : SeekBar.OnSeekBarChangeListener {
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }
}
