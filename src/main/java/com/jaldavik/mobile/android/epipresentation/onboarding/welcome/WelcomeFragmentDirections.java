/*
 * Gives the one navigation action of the onboarding welcome screen, into the send-money navigation
 * graph, as an ActionOnlyNavDirections with only its action id and no arguments.
 */
package com.jaldavik.mobile.android.epipresentation.onboarding.welcome;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.jaldavik.mobile.android.epipresentation.R;

/**
 * Navigation actions from this onboarding screen.
 */
public class WelcomeFragmentDirections {
    private WelcomeFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionOnboardingWelcomeFragmentToSendMoneyNavGraph() {
        return new ActionOnlyNavDirections(R.id.action_onboardingWelcomeFragment_to_sendMoneyNavGraph);
    }
}
