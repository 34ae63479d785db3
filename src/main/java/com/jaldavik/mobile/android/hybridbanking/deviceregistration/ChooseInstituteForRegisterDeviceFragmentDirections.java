/*
 * Static factories for the navigation actions offered from the institute-choice screen. Each one
 * delegates to NbfNavigationDirections, where the destination and argument handling live. The
 * private constructor keeps the class from being instantiated.
 */
package com.jaldavik.mobile.android.hybridbanking.deviceregistration;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.jaldavik.mobile.android.hybridbanking.NbfNavigationDirections;

public class ChooseInstituteForRegisterDeviceFragmentDirections {
  private ChooseInstituteForRegisterDeviceFragmentDirections() {
  }

  @NonNull
  public static NavDirections toNbfNotificationsFragment() {
    return NbfNavigationDirections.toNbfNotificationsFragment();
  }

  @NonNull
  public static NavDirections toNbfHelpFragment() {
    return NbfNavigationDirections.toNbfHelpFragment();
  }

  @NonNull
  public static NbfNavigationDirections.ToRegisterDeviceUserSelectionBottomSheetFragment toRegisterDeviceUserSelectionBottomSheetFragment(
      @NonNull PendingDeviceRegistrationPresentation[] data, @NonNull String requestKey) {
    // Passes data and requestKey through unchanged; the returned action type comes from
    // NbfNavigationDirections.
    return NbfNavigationDirections.toRegisterDeviceUserSelectionBottomSheetFragment(data, requestKey);
  }

  @NonNull
  public static NbfNavigationDirections.ToChooseInstituteForRegisterDeviceFragment toChooseInstituteForRegisterDeviceFragment(
      @NonNull PendingDeviceRegistrationPresentation[] data, @NonNull String requestKey) {
    // Same delegation as above, taking the same array and key as the other action that carries
    // arguments.
    return NbfNavigationDirections.toChooseInstituteForRegisterDeviceFragment(data, requestKey);
  }
}
