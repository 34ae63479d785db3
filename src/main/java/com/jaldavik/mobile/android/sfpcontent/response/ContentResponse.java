/*
 * Aggregates the parts of a content response (agency, phone, pages, standard and custom
 * navigation, bank code settings and mobile contact), each of which may be absent. extractHashes
 * reads the hash of every part present into one Hashes object, collecting the current data set as
 * version hashes.
 */
package com.jaldavik.mobile.android.sfpcontent.response;

import com.jaldavik.mobile.android.base.app.BankCodeSettings;
import com.jaldavik.mobile.android.sfpcontent.request.Hashes;

public class ContentResponse extends Response {

    private Agency agency;

    private Phone phone;

    /**
     * Package-private, unlike the other parts; may be null or hold no pages.
     */
    Pages pages;

    private Navigation navigation;

    private CustomNavigation customNavigation;

    private BankCodeSettings bankCodeSettings;

    private MobileContact mobileContact;

    public Agency getAgency() {
        return agency;
    }

    public void setAgency(Agency agency) {
        this.agency = agency;
    }

    public Phone getPhone() {
        return phone;
    }

    public void setPhone(Phone phone) {
        this.phone = phone;
    }

    public Pages getPages() {
        return pages;
    }

    public void setPages(Pages pages) {
        this.pages = pages;
    }

    /**
     * 
     * Returns the hashes in the current data set.
     * Returns null if agency, phone and navigation are all missing.
     * 
     * @return {@code Hashes}
     */
    public Hashes extractHashes() {
        // Only these three parts decide the null result: a response carrying just pages, custom
        // navigation, bank code settings or mobile contact still returns null.
        if ( agency == null && phone == null && navigation == null) {
            return null;
        }
        // Parts that are null leave their hash slot in Hashes unset.
        Hashes hashes = new Hashes();
        if ( agency != null ) {
            hashes.setAgencyHash(agency.getHash());
        }
        if ( phone != null ) {
            hashes.setPhoneHash(phone.getHash());
        }
        // Pages.getHashes returns null when its page list is null or empty, so the page hashes can
        // be set to null here; otherwise keys are page ids as strings, e.g. "42" for page 42.
        if ( pages != null ) {
            hashes.setPageHashes(pages.getHashes());
        }
        if ( navigation != null ) {
            hashes.setSfpNavigationHash(navigation.getHash());
        }
        if ( customNavigation != null ) {
            hashes.setSfmNavigationHash(customNavigation.getHash());
        }
        
        if (bankCodeSettings != null ) {
            hashes.setBankCodesSettingsHash(bankCodeSettings.getHash());
        }

        if (mobileContact != null) {
            hashes.setMobileContactHash(mobileContact.getHash());
        }

        return hashes;
    }


    public final Navigation getNavigation() {
        return navigation;
    }


    public final void setNavigation(Navigation navigation) {
        this.navigation = navigation;
    }


    public final CustomNavigation getCustomNavigation() {
        return customNavigation;
    }


    public final void setCustomNavigation(CustomNavigation customNavigation) {
        this.customNavigation = customNavigation;
    }

    public void setBankCodeSettings(BankCodeSettings bankCodeSettings) {
        this.bankCodeSettings = bankCodeSettings;
    }

    public BankCodeSettings getBankCodeSettings() {
        return bankCodeSettings;
    }

    public MobileContact getMobileContact() {
        return mobileContact;
    }

    public void setMobileContact(MobileContact mobileContact) {
        this.mobileContact = mobileContact;
    }

}
