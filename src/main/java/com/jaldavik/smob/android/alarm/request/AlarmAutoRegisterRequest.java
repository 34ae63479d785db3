/*
 * Builds and sends the signed POST body that registers this device for account alarms.
 * buildPayload must run before writeUtf8To or writeToProtocol: it fills params and registerJson
 * and picks the HMAC key, using the test or production application id and key depending on the
 * bankcode. writeUtf8To signs the registerJson text, with line breaks removed, using that key and
 * writes a JSON object holding the signature. writeToProtocol and toString give views in which the
 * pin is replaced.
 */
package com.jaldavik.smob.android.alarm.request;

import android.os.Build;

import com.jaldavik.mobile.android.base.CryptoManager;
import com.jaldavik.mobile.android.base.app.FIServletConfig;
import com.jaldavik.mobile.android.base.app.PromonSaromService;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.gcm.GcmManager;
import com.jaldavik.mobile.android.base.interfaces.Protocol;
import com.jaldavik.mobile.android.base.lib.DateUtils;
import com.jaldavik.mobile.android.base.lib.StringUtils;
import com.jaldavik.mobile.android.commons.http.HttpBaseRequest;
import com.jaldavik.mobile.android.commons.http.HttpException;
import com.jaldavik.mobile.android.commons.http.HttpJsonRequest;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.nbfutilities.utils.AppUtils;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.alarm.EncryptedPushNotificationUseCase;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.login.PinProvider;
import com.jaldavik.smob.android.model.Benutzer;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;
import org.koin.java.KoinJavaComponent;

import app.strings.O;

/**
 * Request for the AutoRegisterChannel
 */
public class AlarmAutoRegisterRequest extends HttpJsonRequest {

    public static final int LENGTH_DEVICE_NAME = 30;

    public static final String JSON_SIGNATURE = "signature";

    public static final String JSON_BLZ = "blz";
    public static final String JSON_LOGIN_NAME = "loginName";
    public static final String JSON_PIN = "pin";

    private static final String JSON_FORCE_REGISTER = "forceRegister";

    public static final String JSON_APP_ID = "appId";
    public static final String JSON_APPLICATION_ID = "applicationId";
    public static final String JSON_DEVICE_TOKEN = "deviceToken";
    public static final String JSON_DEVICE_NAME = "deviceName";
    public static final String JSON_OS_VERSION = "osVersion";
    private static final String JSON_ENCRYPTION_PUBLIC_KEY = "appEncPubKey";

    public static final String JSON_PROTOCOL_VERSION = "protocolVersion";
    public static final String JSON_PARAMS = "params";
    public static final String JSON_API_VERSION = "apiVersion";
    public static final String JSON_TIMESTAMP = "timestamp";
    public static final String JSON_SERVICE = "service";

    public static final String SERVICE_CHANNEL = "KTW_AUTO_REGISTER_CHANNEL";

    private static final String TAG = LogUtils.getLogTag(AlarmAutoRegisterRequest.class);

    /**
     * Resolved from the Koin container when the object is created; it is used both to fill in the
     * pin and to mask it.
     */
    private PinProvider pinProvider = KoinJavaComponent.<PinProvider>inject(PinProvider.class).getValue();

    private final Benutzer benutzer;
    private final String loginName;
    private final String bankcode;
    private final boolean forceRegister;

    private JSONObject params;
    private JSONObject registerJson;
    private String key;

    /**
     * Login name and bankcode are captured here, and benutzer must be non-null. The pin is fetched
     * later through pinProvider using the user's id.
     */
    public AlarmAutoRegisterRequest(
            Benutzer benutzer,
            boolean forceRegister)
    {
        this.benutzer = benutzer;
        this.loginName = benutzer.getLoginName();
        this.bankcode = benutzer.getBankCodeNumber();
        this.forceRegister = forceRegister;
    }

    @Override
    public String getMethod() {
        return HttpBaseRequest.METHOD.POST.name();
    }

    @Override
    public String getUrl() {
        // The base URL is looked up for this bankcode, and /AutoRegisterChannel is appended to it.
        return BankingApplication.getInstance().getAccountAlarm().getAccountAlarmUrl(bankcode) + "/AutoRegisterChannel";
    }

    public void buildPayload() {
        registerJson = new JSONObject();
        params = new JSONObject();
        String applicationId;

        FIServletConfig fiServletConfig = new PromonSaromService().getFiServletConfig();
        // Test institutes get the test application id and key. The key stored in the field is the
        // one writeUtf8To later signs with.
        boolean isTestInstitute = AppUtils.isTestInstitute(bankcode);
        if (isTestInstitute) {
            applicationId = fiServletConfig.getTestApplicationId();
            key = fiServletConfig.getTestKey();
        } else {
            applicationId = fiServletConfig.getApplicationId();
            key = fiServletConfig.getServletKey();
        }

        // The model name and the current date are joined with a space and passed to
        // truncateToLength with the 30-character limit.
        String deviceName = StringUtils.truncateToLength(
                Build.MODEL + " " + DateUtils.formatDate(Calendar.getInstance()),
                LENGTH_DEVICE_NAME
        );

        try {
            // Always sends the latest protocol version, independent of any Request object.
            params.put(JSON_PROTOCOL_VERSION, ProtocolVersion.getLatestVersion().getVersion());
            params.put(JSON_LOGIN_NAME, loginName);
            // The pin goes into params in plain text; maskPin hides it only in logged output.
            params.put(JSON_PIN, pinProvider.getPinAsString(benutzer.getId()));
            params.put(JSON_APP_ID, SFApplication.getContext().getString(R.string.alarmAppId));
            params.put(JSON_DEVICE_TOKEN, GcmManager.getInstance().getGcmRegistrationToken());
            params.put(JSON_DEVICE_NAME, deviceName);
            params.put(JSON_OS_VERSION, Build.VERSION.SDK_INT);
            params.put(JSON_FORCE_REGISTER, forceRegister);

            EncryptedPushNotificationUseCase encryptedPushNotificationUseCase = new EncryptedPushNotificationUseCase();
            params.put(JSON_ENCRYPTION_PUBLIC_KEY, encryptedPushNotificationUseCase.getPublicKey());

            // registerJson wraps params together with the routing fields, and this outer object is
            // what writeUtf8To signs.
            registerJson.put(JSON_API_VERSION, "1.0");
            registerJson.put(JSON_APPLICATION_ID, applicationId);
            registerJson.put(JSON_BLZ, bankcode);
            registerJson.put(JSON_TIMESTAMP, DateUtils.formatTimestampIncludingTimezone(Calendar.getInstance()));
            registerJson.put(JSON_SERVICE, SERVICE_CHANNEL);
            registerJson.put(JSON_PARAMS, params);
        } catch (JSONException e) {
        }
    }

    @Override
    public void writeUtf8To(OutputStream out) throws HttpException, IOException {
        JSONObject requestJson = new JSONObject();
        try {
            // Line breaks are stripped so the HMAC input is a single line of text.
            final String jsonString = registerJson.toString().replaceAll("\\n", "").replaceAll("\\r", "");
            String signature = CryptoManager.createHmacSignedJSONString(key, jsonString);
            requestJson.put(JSON_SIGNATURE, signature);
            // requestJson carries the single signature field set above.
            out.write(requestJson.toString().getBytes());
        } catch (JSONException e) {
        }
    }

    public Protocol.EntryBuilder writeToProtocol(Protocol.EntryBuilder entryBuilder)
    {
        // Requires buildPayload first, because maskPin calls toString on params and registerJson,
        // which are null until then.
        return entryBuilder.addLine("params", maskPin(params))
                .addLine("registerData", maskPin(registerJson));
    }

    private String maskPin(JSONObject jsonObject)
    {
        final String pin = pinProvider.getPinAsString(benutzer.getId());
        // Replaces the quoted pin, e.g. "12345" including its quotes, with the quoted O.a(11322)
        // value. Matching the quoted form leaves a login name such as 1234567 untouched, because
        // inside it 12345 is not surrounded by quotes.
        return jsonObject.toString().replace(JSONObject.quote(pin), JSONObject.quote(O.a(11322)));
    }

    @Override
    public String toString() {
        // The pin slot prints the O.a(11322) value instead of the real pin.
        return "AlarmAutoRegisterRequest{" +
                "pin='" + O.a(11322) + '\'' +
                ", loginName='" + loginName + '\'' +
                ", bankcode='" + bankcode + '\'' +
                ", benutzer=" + benutzer +
                ", forceRegister=" + forceRegister +
                '}';
    }
}
