/*
 * Carries the blz shared by every request parameter; ServletRequest also uses it to choose test or
 * live credentials.
 */
package com.jaldavik.mobile.android.berater;

public class RequestParameter {

    private String blz;

    public String getBlz() {
        return blz;
    }

    public void setBlz(String blz) {
        this.blz = blz;
    }

}
