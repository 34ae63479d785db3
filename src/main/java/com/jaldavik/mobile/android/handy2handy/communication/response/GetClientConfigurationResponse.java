/*
 * Builds a ClientConfiguration from a 200 response whose body is a JSON array of named feature
 * sets, each holding a "features" object of flags and limits. process walks the array and hands
 * each entry to processFeatureSet. That method reads each key through three helpers, which
 * substitute a default when a key is missing, unparsable or out of range. Any JSON or body-reading
 * failure drops the whole configuration, and getClientConfiguration then returns an empty one.
 */
package com.jaldavik.mobile.android.handy2handy.communication.response;

import com.jaldavik.mobile.android.commons.http.HttpException;
import com.jaldavik.mobile.android.handy2handy.ccm.ClientConfiguration;
import com.jaldavik.mobile.android.handy2handy.ccm.FeatureSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringTable;

public class GetClientConfigurationResponse extends BaseResponse {

    /**
     * Inclusive upper bound for message length limits; the lower bound is 0.
     */
    private static final int MAX_MSG_LEN = 255;
    /**
     * Inclusive upper bound for amount limits; the lower bound is 1.
     */
    private static final long MAX_AMOUNT = 99999999999L;

    private ClientConfiguration clientConfiguration;

    @Override
    public boolean isProcessible() {
        return getHttpResponseCode() == 200;
    }

    /**
     * Returns the {@link ClientConfiguration} contained in this response. If
     * none has been processed successfully, an empty
     * {@link ClientConfiguration} will be returned.
     */
    public ClientConfiguration getClientConfiguration() {
        return clientConfiguration != null ? clientConfiguration
                : new ClientConfiguration(Collections.<FeatureSet> emptyList());
    }

    @Override
    public void process() {
        try {

            JSONArray featureSetsJson = new JSONArray(getDataAsUtf8String());

            List<FeatureSet> featureSets =
                    new ArrayList<>(featureSetsJson.length());

            for (int i = 0; i < featureSetsJson.length(); i++) {
                JSONObject featureSetJson = featureSetsJson.getJSONObject(i);

                // A missing "name" or "features" in any entry throws here, so one bad entry
                // discards every feature set, not just its own.
                featureSets.add(processFeatureSet(
                        featureSetJson.getString("name"),
                        featureSetJson.getJSONObject("features")));

            }

            // Assigned only after every entry has parsed. On any failure the field keeps its prior
            // value, which is null if process never succeeded.
            this.clientConfiguration = new ClientConfiguration(featureSets);

        } catch (JSONException jsonEx) {

        } catch (HttpException httpEx) {

        }

    }

    /**
     * Each setter pulls one key from the features object. The defaults are false for every flag
     * except SendMoney, 70 for each message length and 100000 for each amount.
     */
    private static FeatureSet processFeatureSet(String name, JSONObject json) {

        FeatureSet featureSet = new FeatureSet();
        featureSet.setFeatureName(name);

        featureSet.setAcceptRequestPicture(processIsSupportedValue(
                StringTable.get(8610), json, false));

        featureSet.setAcceptRequestMaxMsgLen(processMaxMsgLenValue(
                "AcceptRequest.MaxMsgLen", json, 70));

        featureSet.setAcceptRequestMaxAmount(processMaxAmountValue(
                "AcceptRequest.MaxAmount", json, 100000L));

        featureSet.setBlockContacts(processIsSupportedValue("BlockContacts",
                json, false));

        featureSet.setGroupSupport(processIsSupportedValue("GroupSupport",
                json, false));

        featureSet
                .setGroupSupportPicture(processIsSupportedValue(
                        "GroupSupport.Picture", json, false));

        featureSet.setGroupSupportExpensePicture(processIsSupportedValue(
                "GroupSupport.Expense.Picture", json, false));

        featureSet
                .setGroupSupportPushNotification(processIsSupportedValue(
                        "GroupSupport.PushNotification", json, false));

        featureSet.setRejectRequestMaxMsgLen(processMaxMsgLenValue(
                "RejectRequest.MaxMsgLen", json, 70));

        featureSet.setRejectRequestPicture(processIsSupportedValue(
                "RejectRequest.Picture", json, false));

        featureSet.setReplyMoneyReceived(processIsSupportedValue(
                "ReplyMoneyReceived", json, false));

        featureSet.setReplyMoneyReceivedMaxMsgLen(processMaxMsgLenValue(
                "ReplyMoneyReceived.MaxMsgLen", json, 70));

        featureSet.setReplyMoneyReceivedPicture(processIsSupportedValue(
                "ReplyMoneyReceived.Picture", json, false));

        featureSet.setRequestMoney(processIsSupportedValue("RequestMoney",
                json, false));

        featureSet.setRequestMoneyMaxAmount(processMaxAmountValue(
                "RequestMoney.MaxAmount", json, 100000L));

        featureSet.setRequestMoneyMaxMsgLen(processMaxMsgLenValue(
                "RequestMoney.MaxMsgLen", json, 70));

        featureSet.setRequestMoneyPicture(processIsSupportedValue(
                "RequestMoney.Picture", json, false));

        featureSet.setSendMoney(processIsSupportedValue("SendMoney", json,
                true));

        featureSet.setSendMoneyMaxAmount(processMaxAmountValue(
                "SendMoney.MaxAmount", json, 100000L));

        featureSet.setSendMoneyMaxMsgLen(processMaxMsgLenValue(
                "SendMoney.MaxMsgLen", json, 70));

        featureSet.setSendMoneyPicture(processIsSupportedValue(
                "SendMoney.Picture", json, false));

        return featureSet;
    }

    /**
     * Reads the key as a string, so a JSON number works too. Unparsable text or a value outside
     * 1..MAX_AMOUNT falls back to the default: "0" or "abc" gives 100000 for the callers above,
     * while "5000" stays 5000.
     */
    private static long processMaxAmountValue(String key, JSONObject json,
            long defaultValue) {
        String maxAmountString = json.optString(key,
                Long.toString(defaultValue));

        long value;
        try {
            value = Long.parseLong(maxAmountString);
        } catch (NumberFormatException e) {
            value = defaultValue;
        }

        if (value < 1 || value > MAX_AMOUNT) {
            value = defaultValue;
        }
        return value;
    }

    /**
     * Same scheme for message lengths, with the range 0..MAX_MSG_LEN inclusive: "300" becomes the
     * default 70, and "0" is kept.
     */
    private static int processMaxMsgLenValue(String key, JSONObject json,
            int defaultValue) {
        String keyValueString = json
                .optString(key, Integer.toString(defaultValue));

        int value;
        try {
            value = Integer.parseInt(keyValueString);
        } catch (NumberFormatException e) {
            value = defaultValue;
        }

        if (value < 0 || value > MAX_MSG_LEN) {
            value = defaultValue;
        }
        return value;
    }

    /**
     * Only a value that parses to exactly 1 means supported: "2" gives false and "yes" gives the
     * default. A missing key gives the default through the "1"/"0" fallback string, for example
     * true for SendMoney.
     */
    private static boolean processIsSupportedValue(String key,
            JSONObject json, boolean defaultValue) {

        String keyValueString = json.optString(key,
                (defaultValue ? "1" : "0"));
        try {
            return Integer.parseInt(keyValueString) == 1;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    @Override
    public boolean writeToProtocolAfterRequest() {
        return true;
    }

}
