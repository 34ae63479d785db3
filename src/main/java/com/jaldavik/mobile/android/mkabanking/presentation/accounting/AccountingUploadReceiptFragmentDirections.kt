/*
 * Builds the navigation action from the receipt upload screen to the upload status screen. The
 * companion factory returns a private data class whose action id names that route and whose
 * arguments carry the image path, provider URL and access token as strings.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.accounting

import android.os.Bundle
import androidx.navigation.NavDirections
import com.jaldavik.mobile.android.mkabanking.R

class AccountingUploadReceiptFragmentDirections private constructor() {
  companion object {
    fun actionAccountingUploadReceiptFragmentToAccountingUploadStatusFragment(
      imagePath: String,
      providerUrl: String,
      accessToken: String
    ): NavDirections =
        ActionAccountingUploadReceiptFragmentToAccountingUploadStatusFragment(imagePath,
        providerUrl, accessToken)
  }

  /**
   * Being a data class, two actions with equal strings compare equal.
   */
  private data class ActionAccountingUploadReceiptFragmentToAccountingUploadStatusFragment(
    val imagePath: String,
    val providerUrl: String,
    val accessToken: String
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_accountingUploadReceiptFragment_to_accountingUploadStatusFragment

    /**
     * A new Bundle is built on each read, so changing one does not affect later reads.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
        result.putString("imagePath", this.imagePath)
        result.putString("providerUrl", this.providerUrl)
        result.putString("accessToken", this.accessToken)
      return result
    }
  }
}
