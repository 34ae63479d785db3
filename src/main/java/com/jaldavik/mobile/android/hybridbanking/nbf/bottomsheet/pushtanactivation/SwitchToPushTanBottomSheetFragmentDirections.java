/*
 * Gives the switch-to-push-TAN bottom sheet the same four navigation targets as the activation
 * sheet, and each one forwards directly to the matching NbfNavigationDirections factory. The
 * private constructor rules out instances, so only the static methods are used. The
 * device-registration methods forward the non-null pending registrations array and the nullable
 * loginName without checking or changing them.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.bottomsheet.pushtanactivation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.jaldavik.mobile.android.hybridbanking.NbfNavigationDirections;
import com.jaldavik.mobile.android.hybridbanking.deviceregistration.PendingDeviceRegistrationPresentation;

public class SwitchToPushTanBottomSheetFragmentDirections {
  private SwitchToPushTanBottomSheetFragmentDirections() {
  }

  /**
   * This method and the help method take no arguments and return plain NavDirections.
   */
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
      @NonNull PendingDeviceRegistrationPresentation[] pendingRegistrationsPresentations,
      @Nullable String loginName) {
    return NbfNavigationDirections.toRegisterDeviceUserSelectionBottomSheetFragment(pendingRegistrationsPresentations, loginName);
  }

  /**
   * A null loginName is passed on as is; how it is handled is left to NbfNavigationDirections.
   */
  @NonNull
  public static NbfNavigationDirections.ToChooseInstituteForRegisterDeviceFragment toChooseInstituteForRegisterDeviceFragment(
      @NonNull PendingDeviceRegistrationPresentation[] pendingRegistrationsPresentations,
      @Nullable String loginName) {
    return NbfNavigationDirections.toChooseInstituteForRegisterDeviceFragment(pendingRegistrationsPresentations, loginName);
  }
}
