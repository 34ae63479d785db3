/*
 * Supplies static NavDirections factories for leaving the refund-debit screen. One action leads to
 * its status screen, using an action id from R. Four shortcuts pass their arguments unchanged to
 * NbfNavigationDirections for notifications, help and the two device-registration destinations.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.refunddebit;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.jaldavik.mobile.android.hybridbanking.NbfNavigationDirections;
import com.jaldavik.mobile.android.hybridbanking.R;
import com.jaldavik.mobile.android.hybridbanking.deviceregistration.PendingDeviceRegistrationPresentation;

public class NbfRefundDebitMkaFragmentDirections {

  /**
   * Private constructor, so the class is used only through its static factories.
   */
  private NbfRefundDebitMkaFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionNbfRefundDebitMkaFragmentToNbfRefundDebitMkaStatusFragment() {
    // ActionOnlyNavDirections carries the action id and no arguments, so the status screen
    // receives an empty argument bundle.
    return new ActionOnlyNavDirections(R.id.action_nbfRefundDebitMkaFragment_to_nbfRefundDebitMkaStatusFragment);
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
    // Forwards the non-null registrations array and the nullable customer name unchanged. The
    // return type is the nested class of NbfNavigationDirections.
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
