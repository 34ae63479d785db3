/*
 * Builds navigation actions for the services screen. The accounting-graph action is made here from
 * a generated action id. The notifications, help and device-registration actions are passed
 * through from NbfNavigationDirections, so code on this screen needs only this class. The private
 * constructor means the class only offers static methods and cannot be instantiated.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.services;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.jaldavik.mobile.android.hybridbanking.NbfNavigationDirections;
import com.jaldavik.mobile.android.hybridbanking.R;
import com.jaldavik.mobile.android.hybridbanking.deviceregistration.PendingDeviceRegistrationPresentation;

public class ServicesFragmentDirections {
    private ServicesFragmentDirections() {}

    public static NavDirections actionServicesFragmentToAccountingGraph() {
        return new ActionOnlyNavDirections(R.id.action_servicesFragment_to_accountingGraph);
    }

    public static NavDirections toNbfNotificationsFragment() {
		return NbfNavigationDirections.toNbfNotificationsFragment();
    }

	public static NavDirections toNbfHelpFragment() {
		return NbfNavigationDirections.toNbfHelpFragment();
	}

	/**
	 * The paired-device array and the description are passed on unchanged. The return type is the
	 * generated action that carries these arguments, not plain NavDirections.
	 */
	public static NbfNavigationDirections.ToRegisterDeviceUserSelectionBottomSheetFragment toRegisterDeviceUserSelectionBottomSheetFragment(PendingDeviceRegistrationPresentation[] pairedDevices, String description) {
		return NbfNavigationDirections.toRegisterDeviceUserSelectionBottomSheetFragment(pairedDevices, description);
	}

	public static NbfNavigationDirections.ToChooseInstituteForRegisterDeviceFragment toChooseInstituteForRegisterDeviceFragment(PendingDeviceRegistrationPresentation[] pairedDevices, String description) {
		return NbfNavigationDirections.toChooseInstituteForRegisterDeviceFragment(pairedDevices, description);
	}
}
