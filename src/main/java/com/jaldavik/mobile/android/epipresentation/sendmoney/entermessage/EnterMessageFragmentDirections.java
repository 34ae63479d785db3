/*
 * Builds the NavDirections for the move from the message screen to the result screen. An anonymous
 * object returns the fixed action id and a new bundle that holds the caller's string resource id
 * under "resultStringId".
 */
package com.jaldavik.mobile.android.epipresentation.sendmoney.entermessage;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.jaldavik.mobile.android.epipresentation.R;

/**
 * Navigation action from the message screen: to the result screen, with the text it shows.
 */
public class EnterMessageFragmentDirections {
    /**
     * The private constructor leaves the static factory as the only entry point.
     */
    private EnterMessageFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionEnterMessageFragmentToResultFragment(int resultStringId) {
        return new NavDirections() {
            @Override
            public int getActionId() {
                return R.id.action_enterMessageFragment_to_resultFragment;
            }

            @NonNull
            @Override
            public Bundle getArguments() {
                Bundle arguments = new Bundle();
                arguments.putInt("resultStringId", resultStringId);
                return arguments;
            }
        };
    }
}
