package com.jaldavik.mobile.android.sfpcontent.response;

import android.content.Context;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

/**
 * Simple data holder POJO for contact data.
 * 
 */
public class ContactData {

    /**
     * -1 means no title; only 0 and 1 are ever stored, see hasTitle.
     */
    int    idTitle = -1;
    String name;
    String email;
    String postalAddress;
    String phone;
    String message;

    /**
     * Instantiates a new contact data object.
     * 
     */
    public ContactData() {
        // All five text fields start as the same StringTable value; idTitle stays -1.
        name = email = postalAddress = phone = message = StringTable.get(17032);
    }

    /**
     * If contact data not available, forward null to a given param.
     * 
     * @param idTitle the id title, 0 = Frau, 1 = Herr
     * @param name the name
     * @param email the email
     * @param postalAddress the postal address
     * @param phone the phone
     * @param message the message
     */
    public ContactData(int idTitle, String name, String email,
            String postalAddress, String phone, String message) {
        this.name = this.email = this.postalAddress = this.phone = this.message = "";
        // Any title id other than 0 or 1 is dropped and leaves -1.
        if ( idTitle == 0 || idTitle == 1) {
            this.idTitle = idTitle;
        }
        // Null arguments become empty strings, so the getters return non-null values until a
        // setter passes null.
        this.name = ( name == null ) ? "" : name;
        this.email = ( email == null ) ? "" : email;
        this.postalAddress = ( postalAddress == null ) ? "" : postalAddress;
        this.phone = ( phone == null ) ? "" : phone;
        this.message = ( message == null ) ? "" : message;
    }

    public boolean hasTitle() {
        return ( this.idTitle == 0 || this.idTitle == 1);
    }
    
    /**
     * Gets the id title.
     * 
     * @return the id title
     */
    public int getIdTitle() {
        return this.idTitle;
    }

    /**
     * Gets the title.
     * 
     * @param context
     *            the context
     * @param idTitle the id title
     * @return the title
     */
    public static String getTitle(Context context, int idTitle) {
        // Only 0 and 1 map to a resource string; any other id, including -1, gives an empty
        // string.
        switch (idTitle) {
            case 0:
                return context.getResources().getString(
                        R.string.contact_anrede_frau);
            case 1:
                return context.getResources()
                        .getString(R.string.contact_anrede_herr);
        }
        return "";
    }

    /**
     * Sets the title.
     * 
     * @param idTitle the new title
     */
    public void setIdTitle(int idTitle) {
        // Values other than 0 and 1 are ignored, so once a title is set this method cannot reset
        // it to -1.
        if ( idTitle == 0 || idTitle == 1 ) {
            this.idTitle = idTitle;
        }
    }

    /**
     * Gets the name.
     * 
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the name.
     * 
     * @param name the new name
     */
    public void setName(String name) {
        // The text setters store null as given, unlike the six-argument constructor.
        this.name = name;
    }

    /**
     * Gets the email.
     * 
     * @return the email
     */
    public String getEmail() {
        return email;
    }

    /**
     * Sets the email.
     * 
     * @param email the new email
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Gets the phone.
     * 
     * @return the phone
     */
    public String getPhone() {
        return phone;
    }

    /**
     * Sets the phone.
     * 
     * @param phone the new phone
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Gets the message.
     * 
     * @return the message
     */
    public String getMessage() {
        return message;
    }

    /**
     * Sets the message.
     * 
     * @param message the new message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Gets the postal address.
     * 
     * @return the postal address
     */
    public String getPostalAddress() {
        return postalAddress;
    }

    /**
     * Sets the postal address.
     * 
     * @param postalAddress the new postal address
     */
    public void setPostalAddress(String postalAddress) {
        this.postalAddress = postalAddress;
    }
}
