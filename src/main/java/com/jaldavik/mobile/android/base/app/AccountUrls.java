/*
 * Holds one set of string values tied to a bank code, plus one boolean flag, as a plain mutable
 * bean with a public no-argument constructor. Nothing in the class validates, normalizes or
 * derives a value: each getter returns exactly what its setter last stored. Every string stays
 * null and the flag stays false until it is set. The class neither copies nor synchronizes, so
 * callers that share one instance across threads must order their own reads and writes.
 */
package com.jaldavik.mobile.android.base.app;

public class AccountUrls {

    /**
     * The key this set of values belongs to, stored as given with no format check.
     */
    private String bankCode;

    private String postboxUrl;

    private String alarmaccountUrl;

    private String servletUrl;

    private String alternativeKwittUrl;

    private String giroPaymentUrl;

    private String eSafeUrl;

    private String sms2PushTanUrl;

    private String depotUrl;

    private String notepad;

    private String cardControlUrl;

    private String mbaOnboardingUrl;

    private String cookieLabel;

    private String cookie;

    /**
     * The only non-string field; as a primitive it starts as false rather than null.
     */
    private boolean openCookieExtBrowser;

    private String thirdPartyAccess;

    private String privacy;

    private String serviceCenter;

    private String obkw;

    private String limitAdjustment;

    /**
     * Leaves every field at its default, so a fresh instance reports null for each string until
     * populated.
     */
    public AccountUrls() {
    }

    public String getBankCode() {
        return this.bankCode;
    }

    public void setBankCode(final String bankCode) {
        this.bankCode = bankCode;
    }

    public String getPostboxUrl() {
        return postboxUrl;
    }

    public void setPostboxUrl(final String postboxUrl) {
        this.postboxUrl = postboxUrl;
    }

    public String getAlarmaccountUrl() {
        return alarmaccountUrl;
    }

    public void setAlarmaccountUrl(final String alarmaccountUrl) {
        this.alarmaccountUrl = alarmaccountUrl;
    }

    public String getServletUrl() {
        return servletUrl;
    }

    public void setServletUrl(final String servletUrl) {
        this.servletUrl = servletUrl;
    }

    public String getAlternativeKwittUrl() {
        return alternativeKwittUrl;
    }

    public void setAlternativeKwittUrl(final String alternativeKwittUrl) {
        this.alternativeKwittUrl = alternativeKwittUrl;
    }

    /**
     * The accessor pair is spelled geteSafeUrl/seteSafeUrl, keeping the lowercase e of the field,
     * so callers must use this exact spelling.
     */
    public String geteSafeUrl() {
        return this.eSafeUrl;
    }

    public void seteSafeUrl(String eSafeUrl) {
        this.eSafeUrl = eSafeUrl;
    }

    public String getDepotUrl() {
        return depotUrl;
    }

    public void setDepotUrl(final String depotUrl) {
        this.depotUrl = depotUrl;
    }

    public String getSms2PushTanUrl() {
        return sms2PushTanUrl;
    }

    public void setSms2PushTanUrl(String sms2PushTanUrl) {
        this.sms2PushTanUrl = sms2PushTanUrl;
    }

    public String getNotepad() {
        return this.notepad;
    }

    public void setNotepad(String notepad) {
        this.notepad = notepad;
    }

    public String getGiroPaymentUrl() {
        return this.giroPaymentUrl;
    }

    public void setGiroPaymentUrl(String giroPaymentUrl) {
        this.giroPaymentUrl = giroPaymentUrl;
    }

    /**
     * From here on each setter comes before its getter; the order has no effect, and each pair
     * still only stores and returns its own field.
     */
    public void setCardControlUrl(String cardControlUrl) {
        this.cardControlUrl = cardControlUrl;
    }

    public String getCardControlUrl() {
        return this.cardControlUrl;
    }

    public void setMbaOnboardingUrl(String mbaOnboardingUrl) {
        this.mbaOnboardingUrl = mbaOnboardingUrl;
    }

    public String getMbaOnboardingUrl() {
        return this.mbaOnboardingUrl;
    }

    public void setCookieLabel(String cookieLabel) {
        this.cookieLabel = cookieLabel;
    }

    public String getCookieLabel() {
        return this.cookieLabel;
    }

    /**
     * Stored separately from cookieLabel, so setting one leaves the other unchanged.
     */
    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public String getCookie() {
        return this.cookie;
    }

    public void setOpenCookieExtBrowser(boolean openCookieExtBrowser) {
        this.openCookieExtBrowser = openCookieExtBrowser;
    }

    /**
     * Named with get rather than is; returns false unless setOpenCookieExtBrowser(true) ran on
     * this instance.
     */
    public boolean getOpenCookieExtBrowser() {
        return this.openCookieExtBrowser;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }

    public String getPrivacy() {
        return this.privacy;
    }

    public void setThirdPartyAccess(String thirdPartyAccess) {
        this.thirdPartyAccess = thirdPartyAccess;
    }

    public String getThirdPartyAccess() {
        return this.thirdPartyAccess;
    }

    public void setServiceCenter(String serviceCenter) {
        this.serviceCenter = serviceCenter;
    }

    public String getServiceCenter() {
        return this.serviceCenter;
    }

    /**
     * A plain store with no check, like every other setter here; null is accepted and later
     * returned as null.
     */
    public void setObkw(String obkw) {
        this.obkw = obkw;
    }

    public String getObkw() {
        return this.obkw;
    }

    public void setLimitAdjustment(String limitAdjustment) {
        this.limitAdjustment = limitAdjustment;
    }

    public String getLimitAdjustment() {
        return this.limitAdjustment;
    }
}
