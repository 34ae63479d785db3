/*
 * Gives the tag-edit screen four static navigation shortcuts: notifications, help and the two
 * device-registration destinations. Each one returns whatever NbfNavigationDirections builds, and
 * the class declares no screen-specific action.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.tag;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.jaldavik.mobile.android.hybridbanking.NbfNavigationDirections;
import com.jaldavik.mobile.android.hybridbanking.deviceregistration.PendingDeviceRegistrationPresentation;

public class NbfTurnoverTagEditFragmentDirections {
  /**
   * Private constructor, so only the static factories are used.
   */
  private NbfTurnoverTagEditFragmentDirections() {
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
      @NonNull PendingDeviceRegistrationPresentation[] pendingDeviceRegistrations,
      @Nullable String nbpCustomerName) {
    // Forwards the non-null pending registrations and the nullable customer name unchanged.
    return NbfNavigationDirections.toRegisterDeviceUserSelectionBottomSheetFragment(pendingDeviceRegistrations, nbpCustomerName);
  }

  @NonNull
  public static NbfNavigationDirections.ToChooseInstituteForRegisterDeviceFragment toChooseInstituteForRegisterDeviceFragment(
      @NonNull PendingDeviceRegistrationPresentation[] pendingDeviceRegistrations,
      @Nullable String nbpCustomerName) {
    // Same pass-through as the previous factory, for the institute selection destination.
    return NbfNavigationDirections.toChooseInstituteForRegisterDeviceFragment(pendingDeviceRegistrations, nbpCustomerName);
  }
}
