/*
 * Supplies four static navigation actions. Each one forwards directly to the matching
 * NbfNavigationDirections factory, so callers here get exactly the NavDirections objects that
 * class builds, and nothing is stored or computed locally.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.jaldavik.mobile.android.hybridbanking.NbfNavigationDirections;
import com.jaldavik.mobile.android.hybridbanking.deviceregistration.PendingDeviceRegistrationPresentation;

public class PickPhotoBottomSheetFragmentDirections {
  /**
   * Private, so the class serves only as a holder for its static methods.
   */
  private PickPhotoBottomSheetFragmentDirections() {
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
      PendingDeviceRegistrationPresentation[] devices, String navigateBackFragment) {
    // Both arguments are passed on unchanged. Neither devices nor navigateBackFragment is checked
    // here, so whatever the called factory does with a null value applies as is.
    return NbfNavigationDirections.toRegisterDeviceUserSelectionBottomSheetFragment(devices, navigateBackFragment);
  }

  @NonNull
  public static NbfNavigationDirections.ToChooseInstituteForRegisterDeviceFragment toChooseInstituteForRegisterDeviceFragment(
      @Nullable PendingDeviceRegistrationPresentation[] devices, String navigateBackFragment) {
    return NbfNavigationDirections.toChooseInstituteForRegisterDeviceFragment(devices, navigateBackFragment);
  }
}
