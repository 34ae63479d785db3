/*
 * Provides the one argument-less action from this screen to the process screen, wrapping the
 * action's resource id in ActionOnlyNavDirections.
 */
package com.jaldavik.smob.android.giroexpress;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.jaldavik.smob.android.R;

public class GiroExpressIdNowFragmentDirections {
  private GiroExpressIdNowFragmentDirections() {
  }

  public static NavDirections actionGiroExpressIdNowFragmentToGiroExpressIdNowProcessFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_giroExpressIdNowFragment_to_giroExpressIdNowProcessFragment);
  }
}
