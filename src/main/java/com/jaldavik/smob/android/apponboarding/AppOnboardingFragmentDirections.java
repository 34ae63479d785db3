/*
 * Supplies the argument-free navigation action from onboarding to password creation. The private
 * constructor prevents instances.
 */
package com.jaldavik.smob.android.apponboarding;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.jaldavik.smob.android.R;

public class AppOnboardingFragmentDirections {
  private AppOnboardingFragmentDirections() {
  }

  public static NavDirections actionAppOnboardingFragmentToCreatePasswordFragment() {
    return new ActionOnlyNavDirections(R.id.action_appOnboardingFragment_to_createPasswordFragment);
  }
}
