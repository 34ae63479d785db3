/*
 * Gives the one navigation action out of the number verification screen, back to the welcome
 * screen, as an ActionOnlyNavDirections holding just its action id and no arguments.
 */
package com.jaldavik.mobile.android.epipresentation.onboarding.verifymobilenumber;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.jaldavik.mobile.android.epipresentation.R;

/**
 * Navigation actions from this onboarding screen.
 */
public class VerifyMobileNumberFragmentDirections {
    private VerifyMobileNumberFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionVerifyMobileNumberFragmentToWelcomeFragment() {
        return new ActionOnlyNavDirections(R.id.action_verifyMobileNumberFragment_to_welcomeFragment);
    }
}
