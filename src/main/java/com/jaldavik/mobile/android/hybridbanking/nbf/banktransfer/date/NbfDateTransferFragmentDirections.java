/*
 * Builds the single argument-free action that goes from the date screen to the summary screen.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.date;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.jaldavik.mobile.android.hybridbanking.R;

public class NbfDateTransferFragmentDirections {
  private NbfDateTransferFragmentDirections() {
  }

  public static NavDirections toSummaryFragment() {
    return new ActionOnlyNavDirections(R.id.to_summary_fragment);
  }
}
