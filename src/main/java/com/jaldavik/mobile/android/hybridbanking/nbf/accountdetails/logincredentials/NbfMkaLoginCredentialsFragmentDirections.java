/*
 * Static entry points for leaving the login-credentials screen. Each method forwards its arguments
 * unchanged to the matching NbfNavigationDirections factory and returns that result, so the routes
 * stay defined in one place. The private constructor blocks instantiation.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.accountdetails.logincredentials;

import androidx.navigation.NavDirections;

import com.jaldavik.mobile.android.hybridbanking.NbfNavigationDirections;
import com.jaldavik.mobile.android.hybridbanking.deviceregistration.PendingDeviceRegistrationPresentation;

public class NbfMkaLoginCredentialsFragmentDirections {
  private NbfMkaLoginCredentialsFragmentDirections() {
  }

  public static NavDirections toNbfNotificationsFragment() {
    return NbfNavigationDirections.toNbfNotificationsFragment();
  }

  public static NavDirections toNbfHelpFragment() {
    return NbfNavigationDirections.toNbfHelpFragment();
  }

  /**
   * Both parameters are passed through as received, with no validation at this level, and the
   * shared factory's result type is returned as is.
   */
  public static NbfNavigationDirections.ToRegisterDeviceUserSelectionBottomSheetFragment toRegisterDeviceUserSelectionBottomSheetFragment(
      PendingDeviceRegistrationPresentation[] featurePresentations,
      String featureName) {
    return NbfNavigationDirections.toRegisterDeviceUserSelectionBottomSheetFragment(featurePresentations, featureName);
  }

  public static NbfNavigationDirections.ToChooseInstituteForRegisterDeviceFragment toChooseInstituteForRegisterDeviceFragment(
      PendingDeviceRegistrationPresentation[] featurePresentations,
      String featureName) {
    return NbfNavigationDirections.toChooseInstituteForRegisterDeviceFragment(featurePresentations, featureName);
  }
}
