package com.jaldavik.mobile.android.handy2handy.communication.response;

/**
 * Success is judged only by the error list in the body.
 */
public class RemoveKwittEventExpenseResponse extends BaseResponse {

    @Override
    public boolean isProcessible() {
        return !hasErrors();
    }

    @Override
    public void process() {
    }

    @Override
    public boolean writeToProtocolAfterRequest() {
        return false;
    }

}
