/*
 * Holds the result of an auto-register call: fromJson fills it from a JSON object, and the getters
 * read it. Each field is copied only if its key is present, so absent keys keep earlier values.
 * returnCode stays null and expirationDate stays 0 if they are never set. A JSONException stops
 * reading at the failing field and keeps the fields already copied.
 */
package com.jaldavik.smob.android.alarm.model;

import org.json.JSONException;
import org.json.JSONObject;

import app.strings.O;

public class AlarmAutoRegister {

    private static final String TAG = "AlarmAutoRegister";

    private Integer returnCode;
    private String returnMessage;
    private String deviceId;
    private long expirationDate;

    public void fromJson(JSONObject json) {
    	String expirationDateKey = O.a(11685);
    	if (json != null) {
	        try {
	            if (json.has("returnCode")) {
	                returnCode = json.getInt("returnCode");
	            }
	            if (json.has("returnMessage")) {
	                returnMessage = json.getString("returnMessage");
	            }
	            if (json.has("deviceId")) {
	                deviceId = json.getString("deviceId");
	            }
	            if (json.has(expirationDateKey)) {
	                expirationDate = json.getLong(expirationDateKey);
	            }
	        } catch (JSONException e) {
	        }
    	}
    }

    public Integer getReturnCode() {
        return returnCode;
    }

    public String getReturnMessage() {
        return returnMessage;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public long getExpirationDate() {
        return expirationDate;
    }
}
