/*
 * A plain serializable holder of an advisor's data with a getter and setter per field and no
 * checks, so any getter returns null until its setter ran. Every field but the picture survives
 * Java serialization.
 */
package com.jaldavik.mobile.android.berater;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * The customer's advisor as the advisor servlet answers: name, unit, contact data, the customer
 * reference (personnel number and validation) and the picture.
 */
public class Berater implements Serializable {

    /**
     * Every setter stores the value as passed, with no trimming or checks.
     */
    private String name;
    /**
     * The customer reference is held as two strings taken as given; nothing here parses or checks
     * them.
     */
    private String persNr;
    private String validation;
    private String oeBezeichnung1;
    private String oeBezeichnung2;
    private String oeStellenBezeichnung1;
    private String oeStellenBezeichnung2;
    private String email;
    private String city;
    private String street;
    private String phone;
    private String phoneInfo;
    private String fax;
    /**
     * Holds only the picture's address; setting it does not load or change the picture, and
     * setting the picture does not change it.
     */
    private String imageUrl;
    // The answer is handed on in a message's bundle; the picture is not serializable and is not
    // written when the bundle is parcelled.
    private transient Bitmap bild;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPersNr() {
        return persNr;
    }

    public void setPersNr(String persNr) {
        this.persNr = persNr;
    }

    public String getValidation() {
        return validation;
    }

    public void setValidation(String validation) {
        this.validation = validation;
    }

    public String getOeBezeichnung1() {
        return oeBezeichnung1;
    }

    public void setOeBezeichnung1(String oeBezeichnung1) {
        this.oeBezeichnung1 = oeBezeichnung1;
    }

    public String getOeBezeichnung2() {
        return oeBezeichnung2;
    }

    public void setOeBezeichnung2(String oeBezeichnung2) {
        this.oeBezeichnung2 = oeBezeichnung2;
    }

    public String getOeStellenBezeichnung1() {
        return oeStellenBezeichnung1;
    }

    public void setOeStellenBezeichnung1(String oeStellenBezeichnung1) {
        this.oeStellenBezeichnung1 = oeStellenBezeichnung1;
    }

    public String getOeStellenBezeichnung2() {
        return oeStellenBezeichnung2;
    }

    public void setOeStellenBezeichnung2(String oeStellenBezeichnung2) {
        this.oeStellenBezeichnung2 = oeStellenBezeichnung2;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoneInfo() {
        return phoneInfo;
    }

    public void setPhoneInfo(String phoneInfo) {
        this.phoneInfo = phoneInfo;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Returns null on any copy read back through serialization, even when the sender had set a
     * picture.
     */
    public Bitmap getBild() {
        return bild;
    }

    /**
     * The picture is kept in memory only, so a receiver of a serialized copy must set it again on
     * its side.
     */
    public void setBild(Bitmap bild) {
        this.bild = bild;
    }
}
