/*
 * Holds a push-notification target made of an OS name, a device token and a product id. asJson
 * writes only the fields that are non-null. The OS name starts from a StringTable entry and can be
 * changed with setOs.
 */
package com.jaldavik.mobile.android.handy2handy.model;

import com.jaldavik.mobile.android.commons.logging.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringTable;

public class NotificationTarget {

	private static final String TAG = LogUtils
			.getLogTag(NotificationTarget.class);
	private String os = StringTable.get(3827);
	private String deviceToken;
	private String productId;

	public static final String ANDROID_OS = "ANDROID";

	public NotificationTarget() {
	}

	public String getOs() {
		return os;
	}

	public void setOs(String os) {
		this.os = os;
	}

	public String getDeviceToken() {
		return deviceToken;
	}

	public void setDeviceToken(String deviceToken) {
		this.deviceToken = deviceToken;
	}

	/**
	 * @param productId the productId to set
	 */
	public void setProductId(String productId) {
		this.productId = productId;
	}

	/**
	 * JSONException is swallowed, so the method never throws and returns whatever fields had been
	 * put before any failure.
	 */
	public JSONObject asJson() {
		JSONObject json = new JSONObject();
		try {
			if (os != null)
				json.put("os", os);
			if (deviceToken != null)
				json.put("deviceToken", deviceToken);
			if (productId != null)
				json.put("productId", productId);

		} catch (JSONException e) {
		}

		return json;
	}

}
