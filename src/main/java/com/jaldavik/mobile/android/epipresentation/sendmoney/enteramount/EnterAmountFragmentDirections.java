/*
 * Builds the NavDirections from the amount screen to the message screen, bundling two arguments
 * with the action id: the receiver as a Serializable under "contact" and the Amount as a
 * Parcelable under "amount".
 */
package com.jaldavik.mobile.android.epipresentation.sendmoney.enteramount;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.jaldavik.mobile.android.epi.domain.model.Contact;
import com.jaldavik.mobile.android.epipresentation.R;
import com.jaldavik.mobile.android.model.Amount;

/**
 * Navigation action from the amount screen: to the message screen, with the receiver and the amount.
 */
public class EnterAmountFragmentDirections {
    private EnterAmountFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionEnterAmountFragmentToEnterMessageFragment(@NonNull Contact contact, @NonNull Amount amount) {
        // The arguments are checked in turn, contact first, so a call with both null reports the
        // contact. Without these checks a null would reach the bundle unnoticed.
        if (contact == null) {
            throw new IllegalArgumentException("Argument \"contact\" is marked as non-null but was passed a null value.");
        }
        if (amount == null) {
            throw new IllegalArgumentException("Argument \"amount\" is marked as non-null but was passed a null value.");
        }
        return new NavDirections() {
            @Override
            public int getActionId() {
                return R.id.action_enterAmountFragment_to_enterMessageFragment;
            }

            @NonNull
            @Override
            public Bundle getArguments() {
                // getArguments builds a new Bundle from the captured values on every call.
                Bundle arguments = new Bundle();
                arguments.putSerializable("contact", contact);
                arguments.putParcelable("amount", amount);
                return arguments;
            }
        };
    }
}
