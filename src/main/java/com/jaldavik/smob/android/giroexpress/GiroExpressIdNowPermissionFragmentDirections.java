/*
 * Provides the one argument-less action from the permission screen onward. Every call returns a
 * new ActionOnlyNavDirections around that action's resource id.
 */
package com.jaldavik.smob.android.giroexpress;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.jaldavik.smob.android.R;

public class GiroExpressIdNowPermissionFragmentDirections {
  private GiroExpressIdNowPermissionFragmentDirections() {
  }

  public static NavDirections actionGiroExpressIdNowPermissionFragmentToGiroExpressIdNowFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_giroExpressIdNowPermissionFragment_to_giroExpressIdNowFragment);
  }
}
