/*
 * Provides a single argument-free navigation action from this screen as ActionOnlyNavDirections,
 * built from one R.id value, for a caller to hand to a NavController.
 */
package com.jaldavik.mobile.android.hybridbanking.preferences.appfeatures;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.jaldavik.mobile.android.hybridbanking.R;

public class PreferencesAppFeaturesFragmentDirections {
  private PreferencesAppFeaturesFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionPreferencesAppFeaturesFragmentToPreferencesAccountUpdateFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_preferencesAppFeaturesFragment_to_preferencesAccountUpdateFragment);
  }
}
