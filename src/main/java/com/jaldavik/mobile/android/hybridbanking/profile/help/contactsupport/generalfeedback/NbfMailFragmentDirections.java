/*
 * Supplies the argument-free navigation action from the mail screen to the feedback summary
 * screen, identified only by its R action id.
 */
package com.jaldavik.mobile.android.hybridbanking.profile.help.contactsupport.generalfeedback;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.jaldavik.mobile.android.hybridbanking.R;

public class NbfMailFragmentDirections {
    private NbfMailFragmentDirections() {
    }

    public static NavDirections actionNbfMailFragmentToNbfFeedbackSummaryFragment() {
        return new ActionOnlyNavDirections(R.id.action_nbfMailFragment_to_nbfFeedbackSummaryFragment);
    }
}
