/*
 * Supplies the two navigation actions out of the web view screen, both leading to identification
 * screens. Each wraps a fixed action id in ActionOnlyNavDirections and carries no arguments, so
 * callers pass nothing.
 */
package com.jaldavik.smob.android.giroexpress;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.jaldavik.smob.android.R;

public class GiroExpressWebViewFragmentDirections {
  private GiroExpressWebViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGiroExpressWebViewFragmentToGiroExpressIdMethodSelectionFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_giroExpressWebViewFragment_to_giroExpressIdMethodSelectionFragment);
  }

  @NonNull
  public static NavDirections actionGiroExpressWebViewFragmentToGiroExpressIdNowInfoFragment() {
    return new ActionOnlyNavDirections(R.id.action_giroExpressWebViewFragment_to_giroExpressIdNowInfoFragment);
  }
}
