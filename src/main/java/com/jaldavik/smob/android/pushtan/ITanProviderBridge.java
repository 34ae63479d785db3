/*
 * Declares a bridge that is reset, filled by one of two setters from an order id or TAN, a
 * context, a transaction state and a new-order flag, then queried for order id, TAN and auto-send.
 */
package com.jaldavik.smob.android.pushtan;

import android.content.Context;

public interface ITanProviderBridge {

    public void reset();

    public void setTanProviderBridge(String orderId, Context context,
            int stateOfTransaction, boolean isNewOrder);

    public void setTanProviderBridgeNeo(String orderIdOrTan,
            Context context, int stateOfTransaction, boolean isNewOrder);

    public String getOrderId();

    public String getOrderIdSha256Base64();

    public String getTan();

    public boolean isAutoSendTan();

}
