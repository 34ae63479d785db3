/*
 * Provides static navigation entry points for the device-registration user-selection bottom sheet.
 * Each method forwards to the matching factory in NbfNavigationDirections and returns its result
 * unchanged. From the sheet, a caller can reach notifications, help, this sheet again with new
 * data, or institute selection.
 */
package com.jaldavik.mobile.android.hybridbanking.deviceregistration;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.jaldavik.mobile.android.hybridbanking.NbfNavigationDirections;

public class RegisterDeviceUserSelectionBottomSheetFragmentDirections {
  /**
   * The private constructor leaves only the static methods in use.
   */
  private RegisterDeviceUserSelectionBottomSheetFragmentDirections() {
  }

  public static NavDirections toNbfNotificationsFragment() {
    return NbfNavigationDirections.toNbfNotificationsFragment();
  }

  public static NavDirections toNbfHelpFragment() {
    return NbfNavigationDirections.toNbfHelpFragment();
  }

  /**
   * Reopens this same bottom sheet with a new array of pending registrations and a title, both
   * passed straight through.
   */
  public static NbfNavigationDirections.ToRegisterDeviceUserSelectionBottomSheetFragment toRegisterDeviceUserSelectionBottomSheetFragment(
      @NonNull PendingDeviceRegistrationPresentation[] registrations, @NonNull String title) {
    return NbfNavigationDirections.toRegisterDeviceUserSelectionBottomSheetFragment(registrations, title);
  }

  /**
   * Carries the banks still to register and the name of the bank already registered on to
   * institute selection.
   */
  public static NbfNavigationDirections.ToChooseInstituteForRegisterDeviceFragment toChooseInstituteForRegisterDeviceFragment(
      @NonNull PendingDeviceRegistrationPresentation[] unregisteredBanks, @NonNull String registeredBankName) {
    return NbfNavigationDirections.toChooseInstituteForRegisterDeviceFragment(unregisteredBanks, registeredBankName);
  }
}
