package com.jaldavik.mobile.android.lib.base.pushtan;

import android.content.Context;
import android.content.pm.PackageManager;

import com.jaldavik.mobile.android.pushtaninterface.PushTanBridge;
import com.jaldavik.mobile.android.pushtaninterface.dto.AppOutput;
import com.jaldavik.mobile.android.pushtaninterface.dto.TanInput;
import com.jaldavik.mobile.android.pushtaninterface.dto.TanOutput;
import com.jaldavik.smob.android.pushtan.ITanProviderBridge;

/**
 * The bridge to the pushTAN app: tells it which app asks (name, package, version, the task to
 * return to) and for which order (the order id's hash), and reads the TAN it hands back.
 */
public class TanProviderBridgeImpl implements ITanProviderBridge {

    private final PushTanBridge bridge = PushTanBridge.getInstance();

    @Override
    public void reset() {
        bridge.reset();
    }

    /** For an order id (hashed here); the third value is the task to return to. */
    @Override
    public void setTanProviderBridge(String orderId, Context context, int stateOfTransaction, boolean isNewOrder) {
        setOutputs(context, stateOfTransaction, new TanOutput(orderId, null, isNewOrder));
    }

    /** For an order id's hash. */
    @Override
    public void setTanProviderBridgeNeo(String orderIdOrTan, Context context, int stateOfTransaction, boolean isNewOrder) {
        setOutputs(context, stateOfTransaction, new TanOutput(null, orderIdOrTan, isNewOrder));
    }

    private void setOutputs(Context context, int callingTaskId, TanOutput tanOutput) {
        String appName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        String appVersion;
        try {
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            appVersion = null;
        }
        bridge.setAppOutput(new AppOutput(appName, context.getPackageName(), appVersion, callingTaskId));
        bridge.setTanOutput(tanOutput);
    }

    /** The order the bridge was set for, as its hash (the plain id is not kept). */
    @Override
    public String getOrderId() {
        return getOrderIdSha256Base64();
    }

    @Override
    public String getOrderIdSha256Base64() {
        TanOutput output = bridge.getTanOutput();
        return output == null ? null : output.getOrderIdHash();
    }

    /** The TAN the pushTAN app handed back, null before. */
    @Override
    public String getTan() {
        TanInput input = bridge.getTanInput();
        return input == null ? null : input.getTan();
    }

    @Override
    public boolean isAutoSendTan() {
        TanOutput output = bridge.getTanOutput();
        return output != null && output.isAutoSendTan();
    }
}
