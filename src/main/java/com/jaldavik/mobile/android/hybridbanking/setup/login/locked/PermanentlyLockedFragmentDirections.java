/*
 * Exposes the navigation actions reachable from the permanently locked screen. Each static method
 * forwards its arguments unchanged to NbfNavigationDirections and returns that result.
 */
package com.jaldavik.mobile.android.hybridbanking.setup.login.locked;

import androidx.navigation.NavDirections;

import com.jaldavik.mobile.android.hybridbanking.NbfNavigationDirections;
import com.jaldavik.mobile.android.hybridbanking.deviceregistration.PendingDeviceRegistrationPresentation;

public class PermanentlyLockedFragmentDirections {
    public static NavDirections toNbfNotificationsFragment() {
        return NbfNavigationDirections.toNbfNotificationsFragment();
    }

    public static NavDirections toNbfHelpFragment() {
        return NbfNavigationDirections.toNbfHelpFragment();
    }

    /**
     * The presentations array and request key are passed along exactly as given.
     */
    public static NbfNavigationDirections.ToRegisterDeviceUserSelectionBottomSheetFragment toRegisterDeviceUserSelectionBottomSheetFragment(PendingDeviceRegistrationPresentation[] presentations, String requestKey) {
        return NbfNavigationDirections.toRegisterDeviceUserSelectionBottomSheetFragment(presentations, requestKey);
    }

    public static NbfNavigationDirections.ToChooseInstituteForRegisterDeviceFragment toChooseInstituteForRegisterDeviceFragment(PendingDeviceRegistrationPresentation[] presentations, String requestKey) {
        return NbfNavigationDirections.toChooseInstituteForRegisterDeviceFragment(presentations, requestKey);
    }

    /**
     * Private constructor keeps the class a holder of static methods only.
     */
    private PermanentlyLockedFragmentDirections() {
    }
}
