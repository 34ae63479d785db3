/*
 * Provides the single navigation action from the SMS request screen to the SMS waiting screen. It
 * carries only an action id and no arguments.
 */
package com.jaldavik.smob.android.giroexpress;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.jaldavik.smob.android.R;

public class GiroExpressRequestSmsFragmentDirections {
  private GiroExpressRequestSmsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGiroExpressRequestSmsFragmentToGiroExpressWaitForSmsFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_giroExpressRequestSmsFragment_to_giroExpressWaitForSmsFragment);
  }
}
