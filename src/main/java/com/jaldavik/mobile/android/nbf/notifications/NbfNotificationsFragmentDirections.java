/*
 * Provides static navigation actions for the notifications fragment by forwarding each call
 * unchanged to the matching factory in NbfNavigationDirections, so the notifications screen
 * reaches the same destinations as the shared navigation graph. The private constructor keeps the
 * class from being instantiated.
 */
package com.jaldavik.mobile.android.nbf.notifications;

import androidx.navigation.NavDirections;

import com.jaldavik.mobile.android.hybridbanking.NbfNavigationDirections;
import com.jaldavik.mobile.android.hybridbanking.deviceregistration.PendingDeviceRegistrationPresentation;

public class NbfNotificationsFragmentDirections {
  private NbfNotificationsFragmentDirections() {
  }

  public static NavDirections toNbfNotificationsFragment() {
    return NbfNavigationDirections.toNbfNotificationsFragment();
  }

  public static NavDirections toNbfHelpFragment() {
    return NbfNavigationDirections.toNbfHelpFragment();
  }

  /**
   * The pending registration array and message are passed through untouched; the typed result lets
   * callers set further arguments before navigating.
   */
  public static NbfNavigationDirections.ToRegisterDeviceUserSelectionBottomSheetFragment toRegisterDeviceUserSelectionBottomSheetFragment(
      PendingDeviceRegistrationPresentation[] pendingRegistrationRequests,
      String messageToDisplay) {
    return NbfNavigationDirections.toRegisterDeviceUserSelectionBottomSheetFragment(pendingRegistrationRequests, messageToDisplay);
  }

  public static NbfNavigationDirections.ToChooseInstituteForRegisterDeviceFragment toChooseInstituteForRegisterDeviceFragment(
      PendingDeviceRegistrationPresentation[] pendingRegistrationRequests,
      String messageToDisplay) {
    return NbfNavigationDirections.toChooseInstituteForRegisterDeviceFragment(pendingRegistrationRequests, messageToDisplay);
  }
}
