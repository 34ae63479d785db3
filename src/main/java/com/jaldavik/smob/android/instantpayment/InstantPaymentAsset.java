package com.jaldavik.smob.android.instantpayment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Instant payment as one bank (by its BLZ) offers it: the charge text and function name shown in
 * the transfer form, and the highest amount. Stored as JSON with {@link InstantPaymentData}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class InstantPaymentAsset {

    private String blz;
    private String chargeText;
    private String functionName;
    private Double maxLimit;

    /** For Jackson. */
    public InstantPaymentAsset() {
    }

    public InstantPaymentAsset(String blz, String chargeText, String functionName, Double maxLimit) {
        this.blz = blz;
        this.chargeText = chargeText;
        this.functionName = functionName;
        this.maxLimit = maxLimit;
    }

    public String getBlz() {
        return blz;
    }

    public void setBlz(String blz) {
        this.blz = blz;
    }

    public String getChargeText() {
        return chargeText;
    }

    public void setChargeText(String chargeText) {
        this.chargeText = chargeText;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public Double getMaxLimit() {
        return maxLimit;
    }

    public void setMaxLimit(Double maxLimit) {
        this.maxLimit = maxLimit;
    }
}
