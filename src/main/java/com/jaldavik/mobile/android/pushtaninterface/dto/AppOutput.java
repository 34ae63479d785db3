/*
 * Immutable description of the app behind a provider: API version, name, package, version and a
 * calling task id.
 */
package com.jaldavik.mobile.android.pushtaninterface.dto;

import com.jaldavik.mobile.android.pushtaninterface.PushTanBridge;

/**
 * A simple POJO that contains the appinfo data units.
 * @see com.jaldavik.mobile.android.pushtaninterface.PushTanBridge#API_VERSION
 */
public class AppOutput {
    private int apiVersion;
	private String appName;
    private String appPackage;
    private String appVersion;
    /**
     * Passed through unchanged; the endpoints publish it as a decimal string.
     */
    private int callingTaskId;

    /**
     * If the creator doesn't set the apiVersion manually
     * we'll assume the current API Version
     */
    public AppOutput(String appName, String appPackage, String appVersion, int callingTaskId) {
        // Fills in PushTanBridge.API_VERSION, so new AppOutput("n", "p", "v", 7) has apiVersion 1
        // and callingTaskId 7.
        this(PushTanBridge.API_VERSION, appName, appPackage, appVersion, callingTaskId);
    }
    public AppOutput(int apiVersion, String appName, String appPackage, String appVersion, int callingTaskId) {
        super();
        this.apiVersion = apiVersion;
        this.appName = appName;
        this.appPackage = appPackage;
        this.appVersion = appVersion;
        this.callingTaskId = callingTaskId;
    }

    public int getApiVersion() {
		return apiVersion;
	}
    public String getAppName() {
        return appName;
    }
    public String getAppPackage() {
        return appPackage;
    }
    public String getAppVersion() {
        return appVersion;
    }
    public int getCallingTaskId() {
        return callingTaskId;
    }
	/**
	 * Requires name, package and version; apiVersion and callingTaskId are not checked, so 0
	 * passes for both.
	 */
	public boolean isValid()
	{
		return appName != null && appPackage != null && appVersion!= null;
	}
}
