/*
 * Exposes the send-money bottom sheet's shared NBF navigation actions: notifications, help and the
 * two device-registration flows. Each static method simply returns the NbfNavigationDirections
 * action of the same name, so changing a destination or its arguments happens there, not here.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.navigation;

import androidx.navigation.NavDirections;

import com.jaldavik.mobile.android.hybridbanking.NbfNavigationDirections;
import com.jaldavik.mobile.android.hybridbanking.deviceregistration.PendingDeviceRegistrationPresentation;

public class SendMoneyBottomSheetFragmentDirections {
    /**
     * Private constructor, because only the static methods are meant to be used.
     */
    private SendMoneyBottomSheetFragmentDirections() {
    }

    public static NavDirections toNbfNotificationsFragment() {
        return NbfNavigationDirections.toNbfNotificationsFragment();
    }

    public static NavDirections toNbfHelpFragment() {
        return NbfNavigationDirections.toNbfHelpFragment();
    }

    /**
     * Forwards the pending registrations and request key unchanged, as does the institute-choice
     * action below.
     */
    public static NbfNavigationDirections.ToRegisterDeviceUserSelectionBottomSheetFragment toRegisterDeviceUserSelectionBottomSheetFragment(PendingDeviceRegistrationPresentation[] pendingDeviceRegistrationPresentations, String requestKey) {
        return NbfNavigationDirections.toRegisterDeviceUserSelectionBottomSheetFragment(pendingDeviceRegistrationPresentations, requestKey);
    }

    public static NbfNavigationDirections.ToChooseInstituteForRegisterDeviceFragment toChooseInstituteForRegisterDeviceFragment(PendingDeviceRegistrationPresentation[] pendingDeviceRegistrationPresentations, String requestKey) {
        return NbfNavigationDirections.toChooseInstituteForRegisterDeviceFragment(pendingDeviceRegistrationPresentations, requestKey);
    }
}
