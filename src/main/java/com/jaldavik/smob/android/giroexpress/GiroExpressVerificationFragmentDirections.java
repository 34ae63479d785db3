/*
 * Supplies the two navigation actions out of the verification screen, to the SMS request screen
 * and to the push-TAN info screen. Each wraps a fixed action id in ActionOnlyNavDirections, so its
 * argument Bundle is empty.
 */
package com.jaldavik.smob.android.giroexpress;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.jaldavik.smob.android.R;

public class GiroExpressVerificationFragmentDirections {
  private GiroExpressVerificationFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGiroExpressVerificationFragmentToGiroExpressRequestSmsFragment() {
    return new ActionOnlyNavDirections(R.id.action_giroExpressVerificationFragment_to_giroExpressRequestSmsFragment);
  }

  @NonNull
  public static NavDirections actionGiroExpressVerificationFragmentToGiroExpressPushTanInfoFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_giroExpressVerificationFragment_to_giroExpressPushTanInfoFragment);
  }
}
