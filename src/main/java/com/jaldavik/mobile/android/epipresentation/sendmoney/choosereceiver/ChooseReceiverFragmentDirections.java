/*
 * Builds the NavDirections for moving from the receiver list to the amount screen. The chosen
 * Contact travels as a Serializable under the key "contact", which
 * EnterAmountFragmentArgs.fromBundle casts back.
 */
package com.jaldavik.mobile.android.epipresentation.sendmoney.choosereceiver;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.jaldavik.mobile.android.epi.domain.model.Contact;
import com.jaldavik.mobile.android.epipresentation.R;

/**
 * Navigation action from the receiver list: to the amount screen, with the chosen contact.
 */
public class ChooseReceiverFragmentDirections {
    private ChooseReceiverFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionChooseReceiverFragmentToEnterAmountFragment(@NonNull Contact contact) {
        // The annotation alone does not stop null at runtime. Rejecting it here keeps a null
        // contact out of a bundle that fromBundle would refuse.
        if (contact == null) {
            throw new IllegalArgumentException("Argument \"contact\" is marked as non-null but was passed a null value.");
        }
        return new NavDirections() {
            @Override
            public int getActionId() {
                return R.id.action_chooseReceiverFragment_to_enterAmountFragment;
            }

            @NonNull
            @Override
            public Bundle getArguments() {
                Bundle arguments = new Bundle();
                arguments.putSerializable("contact", contact);
                return arguments;
            }
        };
    }
}
