/*
 * Implements the review's sustainability education action. It reports support only while the
 * repository holds a sustainability URL. On execution, it opens a user-selection web view with the
 * users and URL supplied by the repository.
 */
package com.jaldavik.mobile.android.hybridbanking.review.actions

import androidx.fragment.app.FragmentActivity
import com.jaldavik.mobile.android.sustainability.SustainabilityRepository
import com.jaldavik.rueckblick.control.RueckblickAction
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.webviews.WebViewEntryWithUserSelection

class SustainabilityEducationImpl(
  private val webViewEntryWithUserSelection: WebViewEntryWithUserSelection,
  private val sustainabilityRepository: SustainabilityRepository,
) : RueckblickAction.SustainabilityEducation {
  override fun isSupported(): Boolean = sustainabilityRepository.hasSustainabilityUrl()

  override fun execute(activity: FragmentActivity) {
    webViewEntryWithUserSelection.openUserSelection(
      prepareWebViewData(),
      R.string.nbf_sustainability_web_view_title,
      false,
      activity,
    )
  }

  /**
   * Pairs the users that have the URL with the URL itself; both are read from the repository again
   * on each execute.
   */
  private fun prepareWebViewData() = WebViewEntryWithUserSelection.UserIndependentData(
    sustainabilityRepository.getUsersWithSustainabilityUrl(),
    sustainabilityRepository.getSustainabilityUrl(),
  )
}
