/*
 * Builds the request that sends a user's new push registration token for the account alarm. It
 * gathers the user's device id, bank code and login name, an app id read from a string resource,
 * the current token and a protocol version from the Alarmer singleton, and a PIN from a
 * PinProvider injected through Koin.
 */
package com.jaldavik.smob.android.alarm;

import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.alarm.request.ChangeDeviceTokenRequest;
import com.jaldavik.smob.android.login.PinProvider;
import com.jaldavik.smob.android.model.Benutzer;

import java.util.HashSet;
import java.util.Set;

import org.koin.java.KoinJavaComponent;

public final class AccountAlarmHelper {

	private static final String TAG = LogUtils.getLogTag(AccountAlarmHelper.class);
	/**
	 * Taken once when the class loads, so every request reads the same Alarmer instance.
	 */
	private static Alarmer alarmer = Alarmer.getInstance();

    private AccountAlarmHelper() {
    }
    
    public static ChangeDeviceTokenRequest createChangeDeviceTokenRequest(Benutzer user){
        final ChangeDeviceTokenRequest result = new ChangeDeviceTokenRequest();
        // The request carries a set, but only this user's single device id is added.
        Set<String> deviceIdList = new HashSet<>();
        deviceIdList.add(user.getDeviceId());
        // The app id resource must hold an integer string, or Integer.parseInt throws
        // NumberFormatException.
        result.setAppId(Integer.parseInt(SFApplication.getContext().getString(R.string.alarmAppId)));
        result.setBankcode(user.getBankCodeNumber());
        result.setDeviceIdList(deviceIdList);
        result.setDeviceToken(alarmer.getGcmRegistrationToken());
        result.setLoginName(user.getLoginName());
        PinProvider pinProvider = KoinJavaComponent.<PinProvider>inject(PinProvider.class).getValue();
        // The PIN is looked up by the user's id, not by login name.
        result.setPin(pinProvider.getPin(user.getId()));
        result.setProtocolVersion(alarmer.getProtocolVersionForBankcode(user.getBankCodeNumber()));
        return result;
    }
}
