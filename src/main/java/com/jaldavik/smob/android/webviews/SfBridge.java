/*
 * Exposes methods to web page JavaScript for protocol version, client info, TAN procedure and
 * medium, and push TAN retrieval. Each answer is sent back through JsExecutor as a JSON string
 * tagged with the caller's id. getPushTan records the id and order id and registers the encoded
 * order id with the push TAN provider. The provider is later polled through checkForTans, which
 * sends the TAN to the page only when the provider's order id matches. orderId and id are the
 * state shared between these two methods.
 */
package com.jaldavik.smob.android.webviews;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.jaldavik.mobile.android.base.data.AppVersionInfo;
import com.jaldavik.mobile.android.base.lib.StringUtils;
import com.jaldavik.mobile.webview.NbfWebViewPushTanBridge;
import com.jaldavik.smob.android.data.AppDerivativeConfig;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.lib.HbciUtils;
import com.jaldavik.smob.android.model.Benutzer;
import com.jaldavik.smob.android.pushtan.ITanProviderBridge;
import com.jaldavik.smob.android.utils.PushTanUtils;
import com.jaldavik.smob.hbci.messages.TanMediumDescription;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.bouncycastle.util.encoders.Base64;
import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringTable;

public class SfBridge implements NbfWebViewPushTanBridge {

    public static final String TAG = "SfBridge";
    final JsExecutor jsExecutor;
    final ITanProviderBridge tanProviderBridge;
    private final Activity activity;
    /**
     * Order id of the push TAN request in progress. It is cleared once a matching TAN has been
     * delivered.
     */
    private String orderId;
    /**
     * JavaScript callback id that the TAN answer will be sent to.
     */
    private String id;
    private Benutzer benutzer;

    public SfBridge(JsExecutor jsExecutor, Activity activity, Benutzer benutzer) {
        this.jsExecutor = jsExecutor;
        this.tanProviderBridge = BankingApplication.getInstance().getPushTanBridge();
        this.activity = activity;
        this.benutzer = benutzer;
    }

    /**
     * Does nothing until both a pending order id and a TAN exist. After a check, the provider is
     * reset whether or not the order ids matched, so a TAN meant for another order is thrown away
     * and not offered again.
     */
    @Override
    public void checkForTans() {
        String tan = tanProviderBridge.getTan();

        if (!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(tan)) {
            String orderIdHashBase64 = getOrderIdHashBase64(orderId);
            if (orderIdHashBase64.equals(tanProviderBridge.getOrderIdSha256Base64())) {
                Map<String, String> map = new HashMap<>();
                map.put(StringTable.get(11696), orderId);
                map.put("tan", tan);
                // The TAN goes to the data argument of the stored id, and the error argument is
                // null.
                jsExecutor.executeJs(id, mapToJsObject(map), null);
                // Clearing both fields ends the request, so later polls stop at the empty orderId
                // check.
                orderId = null;
                id = null;
            }
            tanProviderBridge.reset();
        }
    }

    @Override
    @JavascriptInterface
    public void getProtocolVersion(final String id) {
        Map<String, String> map = new HashMap<>();
        map.put("version", "1");
        // Sends {"version":"1"} to the given callback id.
        jsExecutor.executeJs(id, mapToJsObject(map), null);
    }

    @Override
    @JavascriptInterface
    public void getClientInfo(final String id) {
        Map<String, String> map = new HashMap<>();
        map.put("platform", "Android");
        map.put("app", "Sparkasse");
        map.put("version", AppVersionInfo.AppVersionCode.currentVersion().versionString);
        jsExecutor.executeJs(id, mapToJsObject(map), null);
    }

    @Override
    @JavascriptInterface
    public void getTanProcedure(final String id) {
        Map<String, String> map = new HashMap<>();
        map.put("type", benutzer.getTanVerfahrenName());
        jsExecutor.executeJs(id, mapToJsObject(map), null);
    }

    /**
     * Sends {"medium": ...} when a medium is known. Otherwise it sends {"error":"No medium found"}
     * in the error argument and passes null as data.
     */
    @Override
    @JavascriptInterface
    public void getTanMedium(String id) {

        Map<String, String> map = new HashMap<>();
        String medium = getAktTanMedium(benutzer);
        if(!StringUtils.isNullOrEmpty(medium)) {
            map.put("medium", "" + medium);
            jsExecutor.executeJs(id, mapToJsObject(map), null);
        }
        else {
            map.put("error", "No medium found");
            jsExecutor.executeJs(id, null, mapToJsObject(map));
        }
    }

    /**
     * Returns null when there is no user, no HBCI user, or no medium in use. The value returned
     * depends on the procedure: tanMediumText for mobile, push and list procedures, and cardNumber
     * for chip and bestsign procedures. Any other procedure gives null.
     */
    private String getAktTanMedium(Benutzer benutzer) {
        if (benutzer == null)
            return null;

        com.jaldavik.hbci.model.Benutzer hbciBenutzer = benutzer.getHbciBenutzer();
        if (hbciBenutzer == null || hbciBenutzer.getVerwendetesTanMedium() == null)
            return null;

        TanMediumDescription tanMedium = hbciBenutzer.getVerwendetesTanMedium();

        if( hbciBenutzer.isMobileTanVerfahren() || hbciBenutzer.isPushTANVerfahren() || hbciBenutzer.isTanlistenVerfahren())
            return tanMedium.tanMediumText;
        else if( hbciBenutzer.isChiptanVerfahren() || hbciBenutzer.isBestsignTanVerfahren())
            return tanMedium.cardNumber;

        return null;
    }

    @Override
    @JavascriptInterface
    public void getPushTan(String id, String orderId) {
        // The id is stored before the check, so a repeated call for the same order only switches
        // the reply target to the new id.
        this.id = id;

        // Calling again with an order id already in progress does not register it again and does
        // not restart the app. An orderId of null throws here.
        if (!TextUtils.isEmpty(this.id) && orderId.equals(this.orderId)) {
            return;
        }

        this.orderId = orderId;
        // The provider gets the encoded order id, the activity and its task id, and the auto-send
        // TAN feature flag.
        tanProviderBridge.setTanProviderBridgeNeo(getOrderIdHashBase64(orderId), activity, activity.getTaskId(),
                BankingApplication.getInstance().getFeatureManager().isAutoSendTan());

        AppDerivativeConfig config = BankingApplication.getInstance().getAppDerivativeConfig();
        // The push TAN app is started only when the app-derivative config flag and the user's bank
        // check agree, for either of the two checks.
        boolean isSpK = config.isSparkassenApp() && HbciUtils.isSparkasse(benutzer.getRzId(), benutzer.getBankCodeNumber());
        boolean isBwBmb = config.isBwMobilbanking() && benutzer.getBankCodeNumber().equals("60050101");
        if(isSpK || isBwBmb) {
            PushTanUtils.startPushTanApp(config.getPushTanAppMinVersionCode(), activity, false);
        }


    }

    /**
     * Reads orderId as hex, two characters per byte, and Base64-encodes the bytes. For example,
     * "0aff" becomes bytes 0x0a 0xff and then "Cv8=". An odd length makes substring throw, and
     * non-hex characters make parseInt throw.
     */
    private String getOrderIdHashBase64(String orderId) {

        ByteArrayOutputStream bOutStr = new ByteArrayOutputStream();

        for (int i = 0; i < orderId.length(); i += 2) {
            byte number = (byte) Integer.parseInt(orderId.substring(i, i + 2), 16);
            bOutStr.write(number & 0xFF);
        }

        return Base64.toBase64String(bOutStr.toByteArray());
    }

    /**
     * Builds a JSON object string from the map. If a put fails, it returns "{}" instead.
     */
    private String mapToJsObject(Map<String, String> objects) {

        try {
            JSONObject jsObject = new JSONObject();

            for (Map.Entry<String, String> entry : objects.entrySet()) {
                jsObject.put(entry.getKey(), entry.getValue());
            }
            return jsObject.toString();
        } catch (JSONException ignore) {
            return new JSONObject().toString();
        }
    }

    /**
     * The page-facing callback: id selects the JavaScript handler, and exactly one of data or
     * error is non-null in every call made here.
     */
    public interface JsExecutor {
        void executeJs(String id, String data, String error);
    }

}
