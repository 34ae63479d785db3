package com.jaldavik.mobile.android.hybridbanking.profile;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.jaldavik.mobile.android.hybridbanking.R;

/**
 * Navigation from the profile screen: the app settings graph and the PFM screen, both without
 * arguments.
 */
public class ProfileFragmentDirections {
  private ProfileFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionProfileFragmentToPreferencesGraph() {
    return new ActionOnlyNavDirections(R.id.action_profileFragment_to_preferencesGraph);
  }

  @NonNull
  public static NavDirections actionProfileFragmentToPfmFragment() {
    return new ActionOnlyNavDirections(R.id.action_profileFragment_to_pfmFragment);
  }
}
