/*
 * Holds mobile contact settings: a contact URL with its label, whether to open that URL in an
 * external browser, and a list of contact options; it carries a hash through Versioned.
 */
package com.jaldavik.mobile.android.sfpcontent.response;

import java.util.ArrayList;
import java.util.List;

public class MobileContact extends Versioned {

    private String contactUrl;

    private String contactUrlLabel;

    private boolean openContactUrlExtBrowser;

    /**
     * Starts as an empty list so getContactOptions is non-null by default; setContactOptions
     * stores the given list, null included, in its place.
     */
    private List<MobileContactOption> contactOptions = new ArrayList<MobileContactOption>();

    public void setContactUrlLabel(String contactUrlLabel) {
        this.contactUrlLabel = contactUrlLabel;
    }

    public String getContactUrlLabel() {
        return this.contactUrlLabel;
    }

    public void setContactUrl(String contactUrl) {
        this.contactUrl = contactUrl;
    }

    public String getContactUrl() {
        return this.contactUrl;
    }

    public void setOpenContactUrlExtBrowser(boolean openContactUrlExtBrowser) {
        this.openContactUrlExtBrowser = openContactUrlExtBrowser;
    }

    public boolean isOpenContactUrlExtBrowser() {
        return this.openContactUrlExtBrowser;
    }

    public void setContactOptions(List<MobileContactOption> contactOptions) {
        this.contactOptions = contactOptions;
    }

    public List<MobileContactOption> getContactOptions() {
        return this.contactOptions;
    }
}
