/*
 * Gives the refund-debit status screen the same four shared destinations as the screen before it:
 * notifications, help and the two device-registration flows. Each one is built by delegating to
 * NbfNavigationDirections. The class declares no action of its own.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.refunddebit;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.jaldavik.mobile.android.hybridbanking.NbfNavigationDirections;
import com.jaldavik.mobile.android.hybridbanking.deviceregistration.PendingDeviceRegistrationPresentation;

public class NbfRefundDebitMkaStatusFragmentDirections {
  /**
   * Not instantiable, since every member is static.
   */
  private NbfRefundDebitMkaStatusFragmentDirections() {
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
    // Forwards both arguments unchanged and keeps the nested return type from
    // NbfNavigationDirections.
    return NbfNavigationDirections.toRegisterDeviceUserSelectionBottomSheetFragment(pendingDeviceRegistrations, nbpCustomerName);
  }

  @NonNull
  public static NbfNavigationDirections.ToChooseInstituteForRegisterDeviceFragment toChooseInstituteForRegisterDeviceFragment(
      @NonNull PendingDeviceRegistrationPresentation[] pendingDeviceRegistrations,
      @Nullable String nbpCustomerName) {
    // Same delegation as the previous factory, for choosing an institute.
    return NbfNavigationDirections.toChooseInstituteForRegisterDeviceFragment(pendingDeviceRegistrations, nbpCustomerName);
  }
}
