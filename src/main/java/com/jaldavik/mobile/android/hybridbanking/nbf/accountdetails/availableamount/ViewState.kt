/*
 * Screen state: nullable amount strings with a required refresh timestamp, or Empty, which is
 * shown as no data.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.accountdetails.availableamount

sealed class ViewState {
  data class Data(
    val attachableAmount: String?,
    val amountAvailable: String?,
    val creditLimit: String?,
    val refreshTimestamp: String
  ): ViewState()

  object Empty : ViewState()
}
