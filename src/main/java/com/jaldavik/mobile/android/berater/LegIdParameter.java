package com.jaldavik.mobile.android.berater;

/**
 * Asks for the consultant (or a silent login) by the user's legitimation id and PIN; the silent
 * login also names the page to open.
 */
public class LegIdParameter extends RequestParameter {

    private String legId;
    private char[] pin;
    private String url;

    public String getLegId() {
        return legId;
    }

    public void setLegId(String legId) {
        this.legId = legId;
    }

    public char[] getPin() {
        return pin;
    }

    public void setPin(char[] pin) {
        this.pin = pin;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
