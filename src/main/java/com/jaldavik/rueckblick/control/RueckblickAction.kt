/*
 * Rueckblick stores an action only when isSupported returns true.
 */
package com.jaldavik.rueckblick.control

import androidx.fragment.app.FragmentActivity

interface RueckblickAction {
  fun isSupported(): Boolean

  interface SustainabilityEducation : RueckblickAction {
    fun execute(activity: FragmentActivity)
  }
}
