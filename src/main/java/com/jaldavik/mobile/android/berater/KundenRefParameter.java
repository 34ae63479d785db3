/*
 * Request parameter that identifies the customer by personnel number and validation value;
 * ServletRequest nests both under beraterDatenKundenreferenz in the advisor request.
 */
package com.jaldavik.mobile.android.berater;

public class KundenRefParameter extends RequestParameter {

    private String persNr;
    private String validation;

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

}
