/*
 * Gives the one navigation action of the selected-sender onboarding screen, to the mobile number
 * entry, as an ActionOnlyNavDirections that carries only its action id and no arguments.
 */
package com.jaldavik.mobile.android.epipresentation.onboarding.selectedsender;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.jaldavik.mobile.android.epipresentation.R;

/**
 * Navigation actions from this onboarding screen.
 */
public class SelectedSenderFragmentDirections {
    private SelectedSenderFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionSelectedSenderFragmentToEnterMobileNumberFragment() {
        return new ActionOnlyNavDirections(R.id.action_selectedSenderFragment_to_enterMobileNumberFragment);
    }
}
