/*
 * Builds the NavDirections for the navigation actions out of the mobile number screen, each
 * pairing an action id from R.id with its argument bundle.
 */
package com.jaldavik.mobile.android.epipresentation.onboarding.entermobilenumber;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.jaldavik.mobile.android.epipresentation.R;

/**
 * Navigation actions from the mobile number screen: to the verification of the added number (with
 * its contact item id) or back to the welcome screen.
 */
public class EnterMobileNumberFragmentDirections {
    private EnterMobileNumberFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionEnterMobileNumberFragmentToVerifyMobileNumberFragment(@NonNull String contactItemId) {
        // The @NonNull annotation is not enforced at runtime, so a null id is rejected here rather
        // than ending up in the bundle.
        if (contactItemId == null) {
            throw new IllegalArgumentException("Argument \"contactItemId\" is marked as non-null but was passed a null value.");
        }
        return new NavDirections() {
            @Override
            public int getActionId() {
                return R.id.action_enterMobileNumberFragment_to_verifyMobileNumberFragment;
            }

            @NonNull
            @Override
            public Bundle getArguments() {
                // A fresh Bundle on each call, keyed "contactItemId", the key
                // VerifyMobileNumberFragmentArgs.fromBundle requires.
                Bundle arguments = new Bundle();
                arguments.putString("contactItemId", contactItemId);
                return arguments;
            }
        };
    }

    @NonNull
    public static NavDirections actionEnterMobileNumberFragmentToWelcomeFragment() {
        // No arguments travel with this action, so an ActionOnlyNavDirections holding just the id
        // is enough.
        return new ActionOnlyNavDirections(R.id.action_enterMobileNumberFragment_to_welcomeFragment);
    }
}
