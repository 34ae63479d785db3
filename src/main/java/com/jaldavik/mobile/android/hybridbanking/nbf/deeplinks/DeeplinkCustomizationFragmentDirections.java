/*
 * Exposes the deeplink customization screen's shared NBF navigation actions, each a static method
 * returning the matching NbfNavigationDirections action unchanged. Destination IDs and argument
 * handling therefore live entirely in NbfNavigationDirections, and this class only narrows what
 * the screen can reach.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.deeplinks;

import androidx.navigation.NavDirections;

import com.jaldavik.mobile.android.hybridbanking.NbfNavigationDirections;
import com.jaldavik.mobile.android.hybridbanking.deviceregistration.PendingDeviceRegistrationPresentation;

public class DeeplinkCustomizationFragmentDirections {
    /**
     * Private so the type serves only as a holder of static factory methods and is never
     * instantiated.
     */
    private DeeplinkCustomizationFragmentDirections() {
    }

    public static NavDirections toNbfNotificationsFragment() {
        return NbfNavigationDirections.toNbfNotificationsFragment();
    }

    public static NavDirections toNbfHelpFragment() {
        return NbfNavigationDirections.toNbfHelpFragment();
    }

    /**
     * Both device-registration actions pass the pending registrations array and the request key
     * through untouched to the shared NbfNavigationDirections factory.
     */
    public static NbfNavigationDirections.ToRegisterDeviceUserSelectionBottomSheetFragment toRegisterDeviceUserSelectionBottomSheetFragment(PendingDeviceRegistrationPresentation[] pendingDeviceRegistrationPresentations, String requestKey) {
        return NbfNavigationDirections.toRegisterDeviceUserSelectionBottomSheetFragment(pendingDeviceRegistrationPresentations, requestKey);
    }

    public static NbfNavigationDirections.ToChooseInstituteForRegisterDeviceFragment toChooseInstituteForRegisterDeviceFragment(PendingDeviceRegistrationPresentation[] pendingDeviceRegistrationPresentations, String requestKey) {
        return NbfNavigationDirections.toChooseInstituteForRegisterDeviceFragment(pendingDeviceRegistrationPresentations, requestKey);
    }
}
