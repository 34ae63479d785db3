/*
 * Gives the one navigation action of the terms and conditions screen,
 * action_signupFragment_to_chooseSenderFragment, as an ActionOnlyNavDirections carrying only its
 * id and no arguments.
 */
package com.jaldavik.mobile.android.epipresentation.onboarding.termsandconditions;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.jaldavik.mobile.android.epipresentation.R;

/**
 * Navigation actions from this onboarding screen.
 */
public class TermsAndConditionsFragmentDirections {
    private TermsAndConditionsFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionSignupFragmentToChooseSenderFragment() {
        return new ActionOnlyNavDirections(R.id.action_signupFragment_to_chooseSenderFragment);
    }
}
