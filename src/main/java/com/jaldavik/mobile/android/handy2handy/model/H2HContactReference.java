/*
 * Read-only view of a contact's id, lookup key and phone hash.
 */
package com.jaldavik.mobile.android.handy2handy.model;

public interface H2HContactReference {

	String getId();

	String getGoogleLookUpKey();

	String getPhoneHash();

}
