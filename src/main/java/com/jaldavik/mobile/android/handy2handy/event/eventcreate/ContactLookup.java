/*
 * Holds a phone hash and a lookup key as one immutable pair that can be serialized; the
 * constructor stores both strings as given, without checking them.
 */
package com.jaldavik.mobile.android.handy2handy.event.eventcreate;

import java.io.Serializable;

public class ContactLookup implements Serializable {

    public ContactLookup(final String phoneHash, final String googleLookupKey) {
        this.phoneHash = phoneHash;
        this.googleLookupKey = googleLookupKey;
    }

    /**
     * Both fields are serialized together with the object.
     */
    private final String phoneHash;
    private final String googleLookupKey;

    /**
     * @return the phoneHash
     */
    public String getPhoneHash() {
        return this.phoneHash;
    }

    /**
     * @return the googleLookupKey
     */
    public String getGoogleLookupKey() {
        return this.googleLookupKey;
    }

}
