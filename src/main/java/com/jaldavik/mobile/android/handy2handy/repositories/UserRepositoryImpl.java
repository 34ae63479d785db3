/*
 * Reads the registration from the manager singleton on every call, but fetches the own contact
 * once and then keeps it.
 */
package com.jaldavik.mobile.android.handy2handy.repositories;

import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;
import com.jaldavik.mobile.android.handy2handy.model.Registration;

public class UserRepositoryImpl implements UserRepository {
    private H2HContact ownContact;

    @Override
    public Registration getRegistration() {
        return GiroPayManagerImpl.getInstance().getRegistration();
    }

    @Override
    public H2HContact getOwnContact() {
        // A null result is not kept, so the singleton is asked again on the next call.
        if (ownContact == null) {
            ownContact = GiroPayManagerImpl.getInstance().getOwnContact();
        }
        return ownContact;
    }
}
