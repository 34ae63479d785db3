/*
 * Builds the three argument-free navigation actions from the choose-sender screen, each one
 * wrapping a resource action id in ActionOnlyNavDirections.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.choosesender;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.jaldavik.mobile.android.hybridbanking.R;

public class NbfChooseSenderAccountFragmentDirections {
  private NbfChooseSenderAccountFragmentDirections() {
  }

  /**
   * Leads to the choose-receiver screen; it is a separate action id from
   * toChooseInternalReceiverFragment.
   */
  public static NavDirections chooseSenderFragmentToChooseReceiverFragment() {
    return new ActionOnlyNavDirections(R.id.choose_sender_fragment_to_choose_receiver_fragment);
  }

  public static NavDirections toChooseInternalReceiverFragment() {
    return new ActionOnlyNavDirections(R.id.to_choose_internal_receiver_fragment);
  }

  public static NavDirections toSummaryFragment() {
    return new ActionOnlyNavDirections(R.id.to_summary_fragment);
  }
}
