package com.jaldavik.mobile.android.handy2handy.model;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A participant of handy-to-handy payments as the server knows it: its id, the secret its
 * requests are authorized with, and where its push notifications go.
 */
public class Participant {
    protected static final String JSON_KEY_ID = "id";
    protected static final String JSON_KEY_SECRET = "secret";
    protected static final String JSON_KEY_NOTIFICATION_TARGET = "notificationTarget";

    private String id;
    private byte[] secret;
    private NotificationTarget notificationTarget;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public byte[] getSecret() {
        return secret;
    }

    public void setSecret(byte[] secret) {
        this.secret = secret;
    }

    public NotificationTarget getNotificationTarget() {
        return notificationTarget;
    }

    public void setNotificationTarget(NotificationTarget notificationTarget) {
        this.notificationTarget = notificationTarget;
    }

    /**
     * The secret goes Base64 coded; the id only when asked for. Null fields are left out.
     */
    public JSONObject asJson(boolean withId) {
        JSONObject json = new JSONObject();
        try {
            if (withId && id != null) {
                json.put(JSON_KEY_ID, id);
            }
            if (secret != null) {
                json.put(JSON_KEY_SECRET, Base64.encodeToString(secret, Base64.NO_WRAP));
            }
            if (notificationTarget != null) {
                json.put(JSON_KEY_NOTIFICATION_TARGET, notificationTarget.asJson());
            }
        } catch (JSONException e) {
            // what was put so far is sent
        }
        return json;
    }

    public JSONObject asJsonWithId() {
        return asJson(true);
    }
}
