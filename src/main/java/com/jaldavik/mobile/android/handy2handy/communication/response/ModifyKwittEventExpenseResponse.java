/*
 * Processible when the body yields no error entries; process does nothing, and the exchange is
 * logged afterwards.
 */
package com.jaldavik.mobile.android.handy2handy.communication.response;

public class ModifyKwittEventExpenseResponse extends BaseResponse {

    @Override
    public boolean isProcessible() {
        return !hasErrors();
    }

    @Override
    public void process() {
    }

    @Override
    public boolean writeToProtocolAfterRequest() {
        return true;
    }

}
