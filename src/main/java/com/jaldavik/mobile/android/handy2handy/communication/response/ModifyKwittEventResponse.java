/*
 * Counts as processible only if the body yields no error entries; there is no processing, and
 * logging follows the request.
 */
package com.jaldavik.mobile.android.handy2handy.communication.response;

public class ModifyKwittEventResponse extends BaseResponse {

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
