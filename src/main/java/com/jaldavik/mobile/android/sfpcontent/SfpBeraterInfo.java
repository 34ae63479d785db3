package com.jaldavik.mobile.android.sfpcontent;

import android.content.Intent;
import android.graphics.Bitmap;

/**
 * A non-selectable list row holding contact person details. It has no title.
 */
public class SfpBeraterInfo extends SfpListItem {

    String beraterName;
    Intent intent;
    Bitmap beraterBild;
    String beraterGroup;
    String beraterAdresse;
    String phoneNumber;

    /**
     * @return the beraterName
     */
    public String getBeraterName() {
        return beraterName;
    }

    /**
     * @param beraterName the beraterName to set
     */
    public void setBeraterName(String beraterName) {
        this.beraterName = beraterName;
    }

    /**
     * @return the intent
     */
    public Intent getIntent() {
        return intent;
    }

    /**
     * @param intent the intent to set
     */
    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    /**
     * @return the beraterBild
     */
    public Bitmap getBeraterBild() {
        return beraterBild;
    }

    /**
     * @param beraterBild the beraterBild to set
     */
    public void setBeraterBild(Bitmap beraterBild) {
        this.beraterBild = beraterBild;
    }

    /**
     * @return the beraterGroup
     */
    public String getBeraterGroup() {
        return beraterGroup;
    }

    /**
     * @param beraterGroup the beraterGroup to set
     */
    public void setBeraterGroup(String beraterGroup) {
        this.beraterGroup = beraterGroup;
    }

    /**
     * @return the beraterAdresse
     */
    public String getBeraterAdresse() {
        return beraterAdresse;
    }

    /**
     * @param beraterAdresse the beraterAdresse to set
     */
    public void setBeraterAdresse(String beraterAdresse) {
        this.beraterAdresse = beraterAdresse;
    }

    /**
     * @return the phoneNumber
     */
    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * @param phoneNumber the phoneNumber to set
     */
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * Always null. The row's content comes from the other fields.
     */
    @Override
    public String getTitle() {
        return null;
    }

    /**
     * This row cannot be selected in the master-detail list.
     */
    @Override
    public boolean isSelectable() {
        return false;
    }

}
