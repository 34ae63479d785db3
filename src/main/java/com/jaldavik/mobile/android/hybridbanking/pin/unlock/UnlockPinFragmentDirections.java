/*
 * Lists the navigation actions available from this screen, each a one-line delegation to the
 * matching NbfNavigationDirections factory. No state is kept, and the private constructor prevents
 * instances.
 */
package com.jaldavik.mobile.android.hybridbanking.pin.unlock;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.jaldavik.mobile.android.hybridbanking.NbfNavigationDirections;
import com.jaldavik.mobile.android.hybridbanking.deviceregistration.PendingDeviceRegistrationPresentation;

public class UnlockPinFragmentDirections {
  private UnlockPinFragmentDirections() {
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
    // @NonNull is only an annotation here; this method checks neither value before passing both
    // through.
    return NbfNavigationDirections.toRegisterDeviceUserSelectionBottomSheetFragment(presentations, deviceIdentification);
  }

  @NonNull
  public static NbfNavigationDirections.ToChooseInstituteForRegisterDeviceFragment toChooseInstituteForRegisterDeviceFragment(
      @NonNull PendingDeviceRegistrationPresentation[] presentations,
      @NonNull String mobileDeviceName) {
    // Returns the typed ToChooseInstituteForRegisterDeviceFragment object, so a caller can keep
    // using its specific type.
    return NbfNavigationDirections.toChooseInstituteForRegisterDeviceFragment(presentations, mobileDeviceName);
  }
}
