/*
 * Provides the single argument-less action from the review-pending screen to the verification
 * screen, wrapping its action id in ActionOnlyNavDirections.
 */
package com.jaldavik.smob.android.giroexpress;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.jaldavik.smob.android.R;

public class GiroExpressIdNowReviewPendingFragmentDirections {
  private GiroExpressIdNowReviewPendingFragmentDirections() {
  }

  public static NavDirections actionGiroExpressReviewPendingFragmentToGiroExpressVerificationFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_giroExpressReviewPendingFragment_to_giroExpressVerificationFragment);
  }
}
