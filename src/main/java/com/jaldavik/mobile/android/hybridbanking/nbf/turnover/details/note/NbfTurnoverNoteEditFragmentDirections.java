/*
 * Exposes four static navigation actions that delegate to NbfNavigationDirections, so destinations
 * and argument handling come from that class rather than from this one.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.note;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.jaldavik.mobile.android.hybridbanking.NbfNavigationDirections;
import com.jaldavik.mobile.android.hybridbanking.deviceregistration.PendingDeviceRegistrationPresentation;

public class NbfTurnoverNoteEditFragmentDirections {
  /**
   * Blocks instantiation; callers use the static methods only.
   */
  private NbfTurnoverNoteEditFragmentDirections() {
  }

  @NonNull
  public static NavDirections toNbfNotificationsFragment() {
    // Takes no arguments, so the returned action carries none from this class.
    return NbfNavigationDirections.toNbfNotificationsFragment();
  }

  @NonNull
  public static NavDirections toNbfHelpFragment() {
    return NbfNavigationDirections.toNbfHelpFragment();
  }

  @NonNull
  public static NbfNavigationDirections.ToRegisterDeviceUserSelectionBottomSheetFragment toRegisterDeviceUserSelectionBottomSheetFragment(
      PendingDeviceRegistrationPresentation[] devices, String navigateBackFragment) {
    // Forwards devices and navigateBackFragment as received, without copying the array or checking
    // either value.
    return NbfNavigationDirections.toRegisterDeviceUserSelectionBottomSheetFragment(devices, navigateBackFragment);
  }

  @NonNull
  public static NbfNavigationDirections.ToChooseInstituteForRegisterDeviceFragment toChooseInstituteForRegisterDeviceFragment(
      @Nullable PendingDeviceRegistrationPresentation[] devices, String navigateBackFragment) {
    return NbfNavigationDirections.toChooseInstituteForRegisterDeviceFragment(devices, navigateBackFragment);
  }
}
