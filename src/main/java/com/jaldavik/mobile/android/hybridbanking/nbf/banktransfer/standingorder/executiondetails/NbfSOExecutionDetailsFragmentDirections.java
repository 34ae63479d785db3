/*
 * Supplies two argument-free navigation actions from this screen. Each one is a new
 * ActionOnlyNavDirections wrapping a fixed action id from R, ready to hand to navigation.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.standingorder.executiondetails;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.jaldavik.mobile.android.hybridbanking.R;

public class NbfSOExecutionDetailsFragmentDirections {
  private NbfSOExecutionDetailsFragmentDirections() {
  }

  @NonNull
  public static NavDirections toTurns() {
    return new ActionOnlyNavDirections(R.id.to_turns);
  }

  @NonNull
  public static NavDirections toSummary() {
    return new ActionOnlyNavDirections(R.id.to_summary);
  }
}
