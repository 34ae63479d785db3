/*
 * Gives access to the current registration and to the user's own contact.
 */
package com.jaldavik.mobile.android.handy2handy.repositories;

import com.jaldavik.mobile.android.handy2handy.model.H2HContact;
import com.jaldavik.mobile.android.handy2handy.model.Registration;

public interface UserRepository {
    Registration getRegistration();

    H2HContact getOwnContact();
}
