package com.jaldavik.mobile.android.handy2handy.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A warning the server sends in a response header as JSON: its message id, text and expiry.
 * Dismissing it is local.
 */
public class ServerWarningEntity {
    private static final String JSON_KEY_MSG_ID = "msgId";
    private static final String JSON_KEY_MESSAGE = "message";
    private static final String JSON_KEY_EXPIRES_ON = "expiresOn";

    private String msgId;
    private String message;
    private long expiresOnTimeMs;
    private boolean dismissed;

    /**
     * Returns null for a header that is no JSON object.
     */
    public static ServerWarningEntity fromJson(String json) {
        try {
            JSONObject object = new JSONObject(json);
            ServerWarningEntity warning = new ServerWarningEntity();
            warning.msgId = object.optString(JSON_KEY_MSG_ID);
            warning.message = object.optString(JSON_KEY_MESSAGE);
            warning.expiresOnTimeMs = object.optLong(JSON_KEY_EXPIRES_ON);
            return warning;
        } catch (JSONException e) {
            return null;
        }
    }

    public String getMsgId() {
        return msgId;
    }

    public String getMessage() {
        return message;
    }

    public long getExpiresOnTimeMs() {
        return expiresOnTimeMs;
    }

    public boolean isDismissed() {
        return dismissed;
    }

    public void setDismissed(boolean dismissed) {
        this.dismissed = dismissed;
    }
}
