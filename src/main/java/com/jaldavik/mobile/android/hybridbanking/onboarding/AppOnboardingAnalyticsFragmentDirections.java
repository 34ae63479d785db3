/*
 * Holds one static factory that returns argument-free NavDirections for a single navigation
 * action, for a caller to hand to a NavController.
 */
package com.jaldavik.mobile.android.hybridbanking.onboarding;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.jaldavik.mobile.android.hybridbanking.R;

public class AppOnboardingAnalyticsFragmentDirections {
  private AppOnboardingAnalyticsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionAppOnboardingConsentFragmentToPermissionsFragment() {
    // ActionOnlyNavDirections supplies an empty argument Bundle.
    return new ActionOnlyNavDirections(R.id.action_app_onboarding_consent_fragment_to_permissions_fragment);
  }
}
