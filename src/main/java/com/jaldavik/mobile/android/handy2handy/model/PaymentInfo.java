/*
 * Holds the payment details stored for one contact as mutable fields with setters. The
 * two-argument constructor sets only iban and name, in that order. The lookup key, the contact id,
 * dbId and createdAt stay null or 0 until they are set.
 */
package com.jaldavik.mobile.android.handy2handy.model;

import com.jaldavik.mobile.android.base.interfaces.IPersistable;

/**
 * The name and IBAN a contact last provided for payments, stored per contact lookup key.
 */
public class PaymentInfo implements IPersistable {

    private long dbId;
    /**
     * Neither constructor sets this, so it is 0 until setCreatedAt is called.
     */
    private long createdAt;
    private String googleLookUpKey;
    private String contactId;
    private String name;
    private String iban;

    public PaymentInfo() {
    }

    public PaymentInfo(String iban, String name) {
        this.iban = iban;
        this.name = name;
    }

    public long getDbId() {
        return dbId;
    }

    public void setDbId(long dbId) {
        this.dbId = dbId;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public String getGoogleLookUpKey() {
        return googleLookUpKey;
    }

    public void setGoogleLookUpKey(String googleLookUpKey) {
        this.googleLookUpKey = googleLookUpKey;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIban() {
        return iban;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }
}
