package com.jaldavik.smob.android.alarm.request;

import java.util.Set;

/**
 * Tells the alarm server the device's new push token for the devices registered under a login
 * (sent to the default URL suffix of Request).
 */
public class ChangeDeviceTokenRequest extends AuthorizedRequest {

    private int appId;
    private String deviceToken;
    private Set<String> deviceIdList;

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public Set<String> getDeviceIdList() {
        return deviceIdList;
    }

    public void setDeviceIdList(Set<String> deviceIdList) {
        this.deviceIdList = deviceIdList;
    }
}
