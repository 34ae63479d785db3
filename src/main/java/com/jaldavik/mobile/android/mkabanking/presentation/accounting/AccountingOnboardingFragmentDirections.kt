/*
 * Builds the navigation action from the onboarding screen into the web-view graph. It packs the
 * page URL and an optional title into the argument bundle under the keys "url" and "title".
 */
package com.jaldavik.mobile.android.mkabanking.presentation.accounting

import android.os.Bundle
import androidx.navigation.NavDirections
import com.jaldavik.mobile.android.mkabanking.R

class AccountingOnboardingFragmentDirections private constructor() {
  companion object {
    fun actionAccountingOnboardingFragmentToMkaWebViewGraph(url: String, title: String?): NavDirections = ActionAccountingOnboardingFragmentToMkaWebViewGraph(url, title)
  }

  private data class ActionAccountingOnboardingFragmentToMkaWebViewGraph(
    val url: String,
    val title: String?
  ) : NavDirections {
    override val actionId: Int = R.id.action_accountingOnboardingFragment_to_mkaWebViewGraph

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      // A new Bundle is built on each read. A null title is stored as a null string under "title".
      val result = Bundle()
      result.putString("url", this.url)
      result.putString("title", this.title)
      return result
    }
  }
}
