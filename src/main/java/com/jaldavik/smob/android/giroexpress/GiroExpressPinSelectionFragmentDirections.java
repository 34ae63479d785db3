/*
 * Supplies the two argument-free navigation actions out of the PIN selection screen. Each call
 * wraps that action's graph id in a new ActionOnlyNavDirections.
 */
package com.jaldavik.smob.android.giroexpress;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.jaldavik.smob.android.R;

public class GiroExpressPinSelectionFragmentDirections {
    private GiroExpressPinSelectionFragmentDirections() {
    }

    public static NavDirections actionGiroExpressPinSelectionFragmentToGiroExpressCertificationInformationFragment() {
        return new ActionOnlyNavDirections(R.id.action_giroExpressPinSelectionFragment_to_giroExpressCertificationInformationFragment);
    }

    public static NavDirections actionGiroExpressPinSelectionFragmentToGiroExpressFiveDigitPinInformationFragment() {
        return new ActionOnlyNavDirections(R.id.action_giroExpressPinSelectionFragment_to_giroExpressFiveDigitPinInformationFragment);
    }
}
