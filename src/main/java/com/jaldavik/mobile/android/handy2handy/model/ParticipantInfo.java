/*
 * Parses and holds the server's data on another participant. fromJson builds an instance from a
 * JSONObject and copies only the keys that the PropertyChecker accepts. dbId is never read from
 * the JSON and stays 0 until setDbId is called.
 */
package com.jaldavik.mobile.android.handy2handy.model;

import com.jaldavik.mobile.android.base.interfaces.IPersistable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the server tells about a registered participant: its id, phone hash and name.
 */
public class ParticipantInfo implements IPersistable {
    private static final String JSON_KEY_ID = "id";
    private static final String JSON_KEY_PHONE_HASH = "phoneHash";
    private static final String JSON_KEY_NAME = "name";

    private long dbId;
    private String id;
    private String phoneHash;
    private String name;

    public ParticipantInfo() {
    }

    /**
     * The argument order is phoneHash, id, name. Swapping the first two strings compiles but mixes
     * up hash and id.
     */
    public ParticipantInfo(String phoneHash, String id, String name) {
        this.phoneHash = phoneHash;
        this.id = id;
        this.name = name;
    }

    /**
     * Keys that are missing or null stay null.
     */
    public static ParticipantInfo fromJson(JSONObject json) throws JSONException {
        PropertyChecker checker = new PropertyChecker(json);
        ParticipantInfo info = new ParticipantInfo();
        // getString throws JSONException when a key is absent, so each key is checked before it is
        // read and a failed check simply skips that field.
        if (checker.checkNonNullable(JSON_KEY_ID)) {
            info.id = json.getString(JSON_KEY_ID);
        }
        if (checker.checkNonNullable(JSON_KEY_PHONE_HASH)) {
            info.phoneHash = json.getString(JSON_KEY_PHONE_HASH);
        }
        if (checker.checkNonNullable(JSON_KEY_NAME)) {
            info.name = json.getString(JSON_KEY_NAME);
        }
        return info;
    }

    public long getDbId() {
        return dbId;
    }

    public void setDbId(long dbId) {
        this.dbId = dbId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhoneHash() {
        return phoneHash;
    }

    public void setPhoneHash(String phoneHash) {
        this.phoneHash = phoneHash;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
