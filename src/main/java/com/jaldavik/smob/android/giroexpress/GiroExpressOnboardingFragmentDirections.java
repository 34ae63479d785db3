/*
 * Provides the single argument-less action from the onboarding screen to the web view screen, as
 * an ActionOnlyNavDirections around that action's resource id.
 */
package com.jaldavik.smob.android.giroexpress;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.jaldavik.smob.android.R;

public class GiroExpressOnboardingFragmentDirections {
  private GiroExpressOnboardingFragmentDirections() {
  }

  public static NavDirections actionGiroExpressOnboardingFragmentToGiroExpressWebViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_giroExpressOnboardingFragment_to_giroExpressWebViewFragment);
  }
}
