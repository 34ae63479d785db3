package com.jaldavik.smob.android.instantpayment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.jaldavik.mobile.android.base.sfchannel.client.model.ipt.IPTAsset;

/**
 * Instant payment as one bank (by its BLZ) offers it: the server's offer ({@link IPTAsset}: the
 * charge text and function name shown in the transfer form, and the highest amount), stored as
 * JSON with {@link InstantPaymentData}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class InstantPaymentAsset extends IPTAsset {

    /** For Jackson. */
    public InstantPaymentAsset() {
    }

    public InstantPaymentAsset(String blz, String chargeText, String functionName, Double maxLimit) {
        setBlz(blz);
        setChargeText(chargeText);
        setFunctionName(functionName);
        setMaxLimit(maxLimit);
    }
}
