/*
 * Carries the contact and the amount to the message screen through a Bundle. toBundle writes the
 * contact as a Serializable and the amount as a Parcelable under the keys "contact" and "amount",
 * and fromBundle reads them back with the same keys and types. fromBundle checks for each key
 * first and for null second, so a bundle with both keys but a null value still fails. The getters
 * can therefore return non-null values.
 */
package com.jaldavik.mobile.android.epipresentation.sendmoney.entermessage;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.jaldavik.mobile.android.epi.domain.model.Contact;
import com.jaldavik.mobile.android.model.Amount;

/**
 * Navigation arguments of the message screen: the receiver and the amount (both required, non-null).
 */
public class EnterMessageFragmentArgs implements NavArgs {

    private final Contact contact;
    private final Amount amount;

    private EnterMessageFragmentArgs(Contact contact, Amount amount) {
        this.contact = contact;
        this.amount = amount;
    }

    @NonNull
    public static EnterMessageFragmentArgs fromBundle(@NonNull Bundle bundle) {
        // The class loader is set before reading so the Contact and Amount classes can be resolved
        // when the bundle unparcels them.
        bundle.setClassLoader(EnterMessageFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("contact")) {
            throw new IllegalArgumentException("Required argument \"contact\" is missing and does not have an android:defaultValue");
        }
        if (!bundle.containsKey("amount")) {
            throw new IllegalArgumentException("Required argument \"amount\" is missing and does not have an android:defaultValue");
        }
        Contact contact = (Contact) bundle.getSerializable("contact");
        Amount amount = bundle.getParcelable("amount");
        if (contact == null || amount == null) {
            throw new IllegalArgumentException("Arguments \"contact\" and \"amount\" are marked as non-null but were passed a null value.");
        }
        return new EnterMessageFragmentArgs(contact, amount);
    }

    @NonNull
    public Contact getContact() {
        return contact;
    }

    @NonNull
    public Amount getAmount() {
        return amount;
    }

    @NonNull
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // These key names and value types must match what fromBundle reads, or the round trip
        // fails.
        bundle.putSerializable("contact", contact);
        bundle.putParcelable("amount", amount);
        return bundle;
    }
}
