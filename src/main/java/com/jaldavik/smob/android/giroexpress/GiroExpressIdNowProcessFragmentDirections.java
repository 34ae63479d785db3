/*
 * Provides the two exits from the process screen, one to the review-pending screen and one to the
 * verification screen. Each factory returns an argument-less ActionOnlyNavDirections, and the
 * caller decides which outcome applies.
 */
package com.jaldavik.smob.android.giroexpress;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.jaldavik.smob.android.R;

public class GiroExpressIdNowProcessFragmentDirections {
  private GiroExpressIdNowProcessFragmentDirections() {
  }

  public static NavDirections actionGiroExpressIdNowProcessFragmentToGiroExpressIdNowReviewPendingFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_giroExpressIdNowProcessFragment_to_giroExpressIdNowReviewPendingFragment);
  }

  public static NavDirections actionGiroExpressIdNowProcessFragmentToGiroExpressVerificationFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_giroExpressIdNowProcessFragment_to_giroExpressVerificationFragment);
  }
}
