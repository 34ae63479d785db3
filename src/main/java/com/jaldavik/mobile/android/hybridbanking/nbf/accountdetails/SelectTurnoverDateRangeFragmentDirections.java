/*
 * Lists the navigation requests available from the turnover date range screen. Each of the four
 * methods passes its arguments unchanged to NbfNavigationDirections and returns its result, and
 * the private constructor keeps the class from being instantiated.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.accountdetails;

import androidx.navigation.NavDirections;

import com.jaldavik.mobile.android.hybridbanking.NbfNavigationDirections;
import com.jaldavik.mobile.android.hybridbanking.NbfNavigationDirections.ToChooseInstituteForRegisterDeviceFragment;
import com.jaldavik.mobile.android.hybridbanking.NbfNavigationDirections.ToRegisterDeviceUserSelectionBottomSheetFragment;
import com.jaldavik.mobile.android.hybridbanking.deviceregistration.PendingDeviceRegistrationPresentation;

public class SelectTurnoverDateRangeFragmentDirections {
  private SelectTurnoverDateRangeFragmentDirections() {
  }

  /**
   * Takes no arguments, so the returned NavDirections carries only what NbfNavigationDirections
   * builds.
   */
  public static NavDirections toNbfNotificationsFragment() {
    return NbfNavigationDirections.toNbfNotificationsFragment();
  }

  public static NavDirections toNbfHelpFragment() {
    return NbfNavigationDirections.toNbfHelpFragment();
  }

  /**
   * No argument checks happen here, and the array and login name are handed on as given.
   */
  public static ToRegisterDeviceUserSelectionBottomSheetFragment toRegisterDeviceUserSelectionBottomSheetFragment(
      PendingDeviceRegistrationPresentation[] pendingDeviceRegistrations, String loginName) {
    return NbfNavigationDirections.toRegisterDeviceUserSelectionBottomSheetFragment(pendingDeviceRegistrations, loginName);
  }

  public static ToChooseInstituteForRegisterDeviceFragment toChooseInstituteForRegisterDeviceFragment(
      PendingDeviceRegistrationPresentation[] pendingDeviceRegistrations, String loginName) {
    return NbfNavigationDirections.toChooseInstituteForRegisterDeviceFragment(pendingDeviceRegistrations, loginName);
  }
}
