/*
 * Static factory of navigation directions for the home page editing screen. It adds one
 * screen-specific action to DeeplinkCustomizationFragment, and forwards every other method to the
 * shared NbfNavigationDirections for the notifications, help and device-registration destinations.
 */
package com.jaldavik.mobile.android.hybridbanking.account.fragment;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.jaldavik.mobile.android.hybridbanking.NbfNavigationDirections;
import com.jaldavik.mobile.android.hybridbanking.R;
import com.jaldavik.mobile.android.hybridbanking.deviceregistration.PendingDeviceRegistrationPresentation;

public class NbfEditHomePageFragmentDirections {
    private NbfEditHomePageFragmentDirections() {}

    public static NavDirections actionEditHomeFragmentToDeeplinkCustomizationFragment() {
        // ActionOnlyNavDirections carries only the action id and an empty argument Bundle, so the
        // destination receives no arguments.
        return new ActionOnlyNavDirections(R.id.action_editHomeFragment_to_deeplinkCustomizationFragment);
    }

    public static NavDirections toNbfNotificationsFragment() {
        return NbfNavigationDirections.toNbfNotificationsFragment();
    }

    public static NavDirections toNbfHelpFragment() {
        return NbfNavigationDirections.toNbfHelpFragment();
    }

    /**
     * Arguments pass straight to the shared factory, which builds the returned typed direction.
     */
    public static NbfNavigationDirections.ToRegisterDeviceUserSelectionBottomSheetFragment toRegisterDeviceUserSelectionBottomSheetFragment(PendingDeviceRegistrationPresentation[] pendingRegistrations, String hint) {
        return NbfNavigationDirections.toRegisterDeviceUserSelectionBottomSheetFragment(pendingRegistrations, hint);
    }

    public static NbfNavigationDirections.ToChooseInstituteForRegisterDeviceFragment toChooseInstituteForRegisterDeviceFragment(PendingDeviceRegistrationPresentation[] pendingRegistrations, String hint) {
        return NbfNavigationDirections.toChooseInstituteForRegisterDeviceFragment(pendingRegistrations, hint);
    }
}
