package com.jaldavik.mobile.android.sfpcontent.response;

/**
 * Versioned content for the agency. Its hash, taken from Versioned, is what
 * ContentResponse.extractHashes reports as the agency hash.
 */
public class Agency extends Versioned {

    /**
     * The first four fields are package-private, so code in this package may assign them without
     * going through the setters.
     */
    String              blz;
    boolean             hasPhotoTransfer;
    /**
     * Stays false unless set.
     */
    boolean             openContactUrlExtBrowser;
    String              contactUrl;
    /**
     * The label and staging URL are private and reachable only through their accessors; all string
     * fields are null until set.
     */
    private String      contactUrlLabel;
    private String      h2hStagingUrl;

    /**
     * @return the blz
     */
    public String getBlz() {
        return blz;
    }

    /**
     * @param blz
     *            the blz to set
     */
    public void setBlz(String blz) {
        this.blz = blz;
    }

    /**
     * @return the hasPhotoTransfer
     */
    public boolean hasPhotoTransfer() {
        return hasPhotoTransfer;
    }

    /**
     * @param hasPhotoTransfer
     *            the hasPhotoTransfer to set
     */
    public void setHasPhotoTransfer(boolean hasPhotoTransfer) {
        this.hasPhotoTransfer = hasPhotoTransfer;
    }

    /**
     * @return the openContactUrlExtBrowser
     */
    public boolean isOpenContactUrlExtBrowser() {
        return openContactUrlExtBrowser;
    }

    /**
     * @param openContactUrlExtBrowser
     *            the openContactUrlExtBrowser to set
     */
    public void setOpenContactUrlExtBrowser(boolean openContactUrlExtBrowser) {
        this.openContactUrlExtBrowser = openContactUrlExtBrowser;
    }

    /**
     * @return the contactUrl
     */
    public String getContactUrl() {
        return contactUrl;
    }

    /**
     * @param contactUrl
     *            the contactUrl to set
     */
    public void setContactUrl(String contactUrl) {
        this.contactUrl = contactUrl;
    }

    /**
     * Gets the contact url label.
     *
     * @return the contact url label
     */
    public String getContactUrlLabel() {
        return contactUrlLabel;
    }

    /**
     * Sets the contact url label.
     *
     * @param contactUrlLabel label/name
     */
    public void setContactUrlLabel(String contactUrlLabel) {
        this.contactUrlLabel = contactUrlLabel;
    }

    public String getH2hStagingUrl() {
        return h2hStagingUrl;
    }

    public void setH2hStagingUrl(String h2hStagingUrl) {
        this.h2hStagingUrl = h2hStagingUrl;
    }
}
