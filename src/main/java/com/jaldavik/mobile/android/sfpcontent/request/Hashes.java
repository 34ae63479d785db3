/*
 * A mutable holder for the hash strings sent back in a delta content request: one hash per content
 * area plus a map of per-page hashes. RequestBuilder.buildDeltaContentRequest reads each getter
 * and leaves out every field that is null. The navigation-hash getter and setter are final, so
 * subclasses cannot override them.
 */
package com.jaldavik.mobile.android.sfpcontent.request;

import java.util.Map;

public class Hashes {

    /**
     * Package-private, so classes in this package can assign it directly. buildDeltaContentRequest
     * wraps it in a JSONObject under "page".
     */
    Map<String, String> pageHashes;

    private String agencyHash;
    private String phoneHash;
    /**
     * Sent as "nav" only when the protocol version is in RequestBuilder's supported list.
     */
    private String sfpNavigationHash;
    private String bankCodesSettingsHash;
    private String mobileContactHash;
    /**
     * Sent as "customNav" in delta requests.
     */
    private String sfmNavigationHash;

    public String getAgencyHash() {
        return agencyHash;
    }

    public void setAgencyHash(String agencyHash) {
        this.agencyHash = agencyHash;
    }

    public String getPhoneHash() {
        return phoneHash;
    }

    public void setPhoneHash(String phoneHash) {
        this.phoneHash = phoneHash;
    }

    public Map<String, String> getPageHashes() {
        return pageHashes;
    }

    public void setPageHashes(Map<String, String> pageHashes) {
        this.pageHashes = pageHashes;
    }

    public final String getSfpNavigationHash() {
        return sfpNavigationHash;
    }

    public final void setSfpNavigationHash(String sfpNavigationHash) {
        this.sfpNavigationHash = sfpNavigationHash;
    }

    public String getBankCodesSettingsHash() {
        return bankCodesSettingsHash;
    }

    public void setBankCodesSettingsHash(String bankCodesSettingsHash) {
        this.bankCodesSettingsHash = bankCodesSettingsHash;
    }

    public void setMobileContactHash(String mobileContactHash) {
        this.mobileContactHash = mobileContactHash;
    }

    public String getMobileContactHash() {
        return mobileContactHash;
    }

    public String getSfmNavigationHash() {
        return sfmNavigationHash;
    }

    public void setSfmNavigationHash(String sfmNavigationHash) {
        this.sfmNavigationHash = sfmNavigationHash;
    }
}
