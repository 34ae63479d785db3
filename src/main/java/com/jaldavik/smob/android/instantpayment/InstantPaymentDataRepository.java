/*
 * Storage contract: save reports success as a boolean, and find returns the stored data or null.
 */
package com.jaldavik.smob.android.instantpayment;

public interface InstantPaymentDataRepository {

    public boolean save(InstantPaymentData instantPaymentData);

    public InstantPaymentData find();
}
