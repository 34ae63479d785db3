/*
 * Holds the resource ids and flags for one exception screen. Only headline and description are
 * required; the rest have defaults, and both navigation action ids default to 0.
 */
package com.jaldavik.smob.android.giroexpress

import com.jaldavik.smob.android.R

data class ZalvenexExceptionScreenState(
  val headline: Int,
  val description: Int,
  val lottieResId: Int = R.raw.maintenance,
  val buttonText: Int = R.string.next,
  val secondButtonText: Int = R.string.gex_exception_video_legitimation_button_text,
  val nextResId: Int = 0,
  val targetResId: Int = 0,
  val showSecondButton: Boolean = false,
  val informationText: Int = R.string.gex_zalvenex_info_text,
  val showInfoImage: Boolean = true,
  val showInformation: Boolean = false,
)
