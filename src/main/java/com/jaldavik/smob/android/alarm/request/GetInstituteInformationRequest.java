package com.jaldavik.smob.android.alarm.request;

import app.strings.O;

public class GetInstituteInformationRequest extends Request {

    /**
     * Only a BIC of exactly this length counts as set. For example, an 8-character BIC makes
     * hasBic false, so it is not sent.
     */
    private static final int BIC_LENGTH = 11;

    private String bankcode;
    private String bic;

    public String getBankcode() {
        return bankcode;
    }

    public void setBankcode(String bankcode) {
        this.bankcode = bankcode;
    }

    public String getBic() {
        return bic;
    }

    public void setBic(String bic) {
        this.bic = bic;
    }

    /**
     * 
     * @return result of a check whether a bic is set and has a length of 11.
     */
    public boolean hasBic() {
        return this.bic != null && bic.length() == BIC_LENGTH;
    }
    
    @Override 
    public String getUrlSuffix() {
        // Replaces the default suffix from Request.
        return O.a(1642);
    }
}
