/*
 * Holds the amount screen's receiver, read from and written to a bundle as a Serializable under
 * the key "contact". This matches the key used by ChooseReceiverFragmentDirections and
 * EnterAmountFragmentDirections.
 */
package com.jaldavik.mobile.android.epipresentation.sendmoney.enteramount;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.jaldavik.mobile.android.epi.domain.model.Contact;

/**
 * Navigation arguments of the amount screen: the chosen receiver (required, non-null).
 */
public class EnterAmountFragmentArgs implements NavArgs {

    private final Contact contact;

    private EnterAmountFragmentArgs(Contact contact) {
        this.contact = contact;
    }

    @NonNull
    public static EnterAmountFragmentArgs fromBundle(@NonNull Bundle bundle) {
        // The class loader is set first so the Serializable Contact can be resolved when the
        // bundle is unparcelled.
        bundle.setClassLoader(EnterAmountFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("contact")) {
            throw new IllegalArgumentException("Required argument \"contact\" is missing and does not have an android:defaultValue");
        }
        // The cast throws ClassCastException if the key holds another type. Null is caught below,
        // so every instance holds a contact.
        Contact contact = (Contact) bundle.getSerializable("contact");
        if (contact == null) {
            throw new IllegalArgumentException("Argument \"contact\" is marked as non-null but was passed a null value.");
        }
        return new EnterAmountFragmentArgs(contact);
    }

    @NonNull
    public Contact getContact() {
        return contact;
    }

    @NonNull
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("contact", contact);
        return bundle;
    }
}
