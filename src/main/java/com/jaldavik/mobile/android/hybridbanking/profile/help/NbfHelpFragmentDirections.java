/*
 * Builds the navigation directions for leaving the help screen. Each static factory wraps one
 * action resource id in an ActionOnlyNavDirections, which carries no arguments, so the caller can
 * pass the result straight to a NavController.
 */
package com.jaldavik.mobile.android.hybridbanking.profile.help;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.jaldavik.mobile.android.hybridbanking.R;

public class NbfHelpFragmentDirections {
  /**
   * Private, so the class is used only through its static factories.
   */
  private NbfHelpFragmentDirections() {
  }

  public static NavDirections actionNbfHelpFragmentToNbfNewFeaturesFragment() {
    return new ActionOnlyNavDirections(R.id.action_nbfHelpFragment_to_nbfNewFeaturesFragment);
  }

  public static NavDirections actionNbfHelpFragmentToNbfFaqFragment() {
    return new ActionOnlyNavDirections(R.id.action_nbfHelpFragment_to_nbfFaqFragment);
  }

  public static NavDirections actionNbfHelpFragmentToNbfPhoneNumbersFragment() {
    return new ActionOnlyNavDirections(R.id.action_nbfHelpFragment_to_nbfPhoneNumbersFragment);
  }

  public static NavDirections actionNbfHelpFragmentToNbfSupportRequestFragment() {
    return new ActionOnlyNavDirections(R.id.action_nbfHelpFragment_to_nbfSupportRequestFragment);
  }
}
