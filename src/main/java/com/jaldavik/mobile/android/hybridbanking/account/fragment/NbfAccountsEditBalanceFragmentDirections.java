/*
 * Static factory of navigation directions for the account balance editing screen. Every method
 * forwards to the shared NbfNavigationDirections, so this screen reaches the same notifications,
 * help and device-registration destinations as other screens do. The private constructor keeps the
 * class from being instantiated.
 */
package com.jaldavik.mobile.android.hybridbanking.account.fragment;

import androidx.navigation.NavDirections;

import com.jaldavik.mobile.android.hybridbanking.NbfNavigationDirections;
import com.jaldavik.mobile.android.hybridbanking.deviceregistration.PendingDeviceRegistrationPresentation;

public class NbfAccountsEditBalanceFragmentDirections {
    private NbfAccountsEditBalanceFragmentDirections() {}

    public static NavDirections toNbfNotificationsFragment() {
        return NbfNavigationDirections.toNbfNotificationsFragment();
    }

    public static NavDirections toNbfHelpFragment() {
        return NbfNavigationDirections.toNbfHelpFragment();
    }

    /**
     * Passes the pending registrations array and the hint through unchanged, so the shared factory
     * sets the rules for those arguments.
     */
    public static NbfNavigationDirections.ToRegisterDeviceUserSelectionBottomSheetFragment toRegisterDeviceUserSelectionBottomSheetFragment(PendingDeviceRegistrationPresentation[] pendingRegistrations, String hint) {
        return NbfNavigationDirections.toRegisterDeviceUserSelectionBottomSheetFragment(pendingRegistrations, hint);
    }

    public static NbfNavigationDirections.ToChooseInstituteForRegisterDeviceFragment toChooseInstituteForRegisterDeviceFragment(PendingDeviceRegistrationPresentation[] pendingRegistrations, String hint) {
        return NbfNavigationDirections.toChooseInstituteForRegisterDeviceFragment(pendingRegistrations, hint);
    }
}
