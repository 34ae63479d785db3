/*
 * Exposes the navigation actions reachable from this screen by delegating each one to the matching
 * shared NbfNavigationDirections factory. The class keeps no state and adds no logic of its own,
 * and callers hand each result to navigation.
 */
package com.jaldavik.mobile.android.hybridbanking.pfm;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.jaldavik.mobile.android.hybridbanking.NbfNavigationDirections;
import com.jaldavik.mobile.android.hybridbanking.deviceregistration.PendingDeviceRegistrationPresentation;

public class PfmFragmentDirections {
  private PfmFragmentDirections() {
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
      @NonNull PendingDeviceRegistrationPresentation[] presentations,
      @NonNull String deviceIdentification) {
    // Forwards both values unchanged and returns the typed result from NbfNavigationDirections
    // rather than plain NavDirections, so callers keep its specific type.
    return NbfNavigationDirections.toRegisterDeviceUserSelectionBottomSheetFragment(presentations, deviceIdentification);
  }

  @NonNull
  public static NbfNavigationDirections.ToChooseInstituteForRegisterDeviceFragment toChooseInstituteForRegisterDeviceFragment(
      @NonNull PendingDeviceRegistrationPresentation[] presentations,
      @NonNull String mobileDeviceName) {
    // Same forwarding, but the second value goes in as mobileDeviceName to a different factory.
    return NbfNavigationDirections.toChooseInstituteForRegisterDeviceFragment(presentations, mobileDeviceName);
  }
}
