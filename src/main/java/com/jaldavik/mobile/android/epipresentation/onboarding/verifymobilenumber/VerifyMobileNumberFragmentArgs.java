/*
 * Reads and writes the verification screen's single navigation argument under the key
 * "contactItemId", the same key EnterMobileNumberFragmentDirections puts it under. fromBundle
 * checks a received bundle and wraps its value; toBundle rebuilds a bundle from the held value.
 */
package com.jaldavik.mobile.android.epipresentation.onboarding.verifymobilenumber;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

/**
 * Navigation arguments of the number verification screen: the contact item id of the number the
 * code was sent to (required, non-null).
 */
public class VerifyMobileNumberFragmentArgs implements NavArgs {

    private final String contactItemId;

    private VerifyMobileNumberFragmentArgs(String contactItemId) {
        this.contactItemId = contactItemId;
    }

    @NonNull
    public static VerifyMobileNumberFragmentArgs fromBundle(@NonNull Bundle bundle) {
        // The class loader is set before any read so the bundle can unparcel its contents.
        bundle.setClassLoader(VerifyMobileNumberFragmentArgs.class.getClassLoader());
        // A missing key and a key mapped to null fail separately, both with
        // IllegalArgumentException, so an instance never holds null.
        if (!bundle.containsKey("contactItemId")) {
            throw new IllegalArgumentException("Required argument \"contactItemId\" is missing and does not have an android:defaultValue");
        }
        String contactItemId = bundle.getString("contactItemId");
        if (contactItemId == null) {
            throw new IllegalArgumentException("Argument \"contactItemId\" is marked as non-null but was passed a null value.");
        }
        return new VerifyMobileNumberFragmentArgs(contactItemId);
    }

    @NonNull
    public String getContactItemId() {
        return contactItemId;
    }

    @NonNull
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("contactItemId", contactItemId);
        return bundle;
    }
}
