/*
 * Implements AccountAlarmInterface mostly by forwarding each call to the Alarmer singleton, which
 * holds the registration flags and URLs. Device registration goes through
 * DeviceRegistrationManager with a UI callback bound to the calling activity. Token updates first
 * find the user in DataManager, then check Alarmer before asking for a token change. Registering
 * all accounts fetches the alarm service from ServiceManager. Because each call fetches the
 * singletons again, this class keeps no state of its own.
 */
package com.jaldavik.smob.android.alarm;

import com.jaldavik.mobile.android.base.app.BaseFragmentActivity;
import com.jaldavik.mobile.android.base.data.StorablePreferences;
import com.jaldavik.mobile.android.base.interfaces.IAlarmService;
import com.jaldavik.mobile.android.base.service.ServiceManager;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.model.Benutzer;

public class AccountAlarmImpl implements AccountAlarmInterface {

    public static final String TAG = LogUtils.getLogTag(AccountAlarmImpl.class);

    /**
     * 86,400,000 milliseconds, that is 24 hours times 60 minutes times 60 seconds times 1000.
     */
    private static final long ONE_DAY = 86400000L;//24 * 60 * 60 * 1000;

    @Override
    public void setNeedsForcedAutoRegister(Boolean needsForcedAutoRegister) {
        Alarmer.getInstance().setNeedsForcedAutoRegisterFlag(needsForcedAutoRegister);
    }

    @Override
    public Boolean needsForcedAutoRegister() {
        return Alarmer.getInstance().needsForcedAutoRegister();
    }
    
    @Override
    public void registerDevice(BaseFragmentActivity fragmentActivity, String protocolVersion){
        // The callback wraps the given activity so the registration result can reach its UI; the
        // protocol version is passed through unchanged.
        DeviceRegistrationUiCallback uiCallback = new DeviceRegistrationUiCallback(fragmentActivity);
        DeviceRegistrationManager.getInstance().doAutoRegister(uiCallback, protocolVersion);
    }
    
    @Override
    public void updateDeviceToken(BaseFragmentActivity fragmentActivity, String log, String bc) {
        // The user is looked up with bc as the first argument and log as the second; an unknown
        // pair ends the call without any request.
        Benutzer user = DataManager.getInstance().findBenutzer(bc, log);
        if (user == null) {
            return;
        }

        // A token change is sent only when Alarmer reports a changed registration id for log and
        // the user has the account alarm turned on; otherwise nothing happens.
        if (Alarmer.getInstance().wasRegIdChanged(log)
                && user.usesAccountAlarm()) {
            DeviceRegistrationManager.getInstance().changeDeviceToken(fragmentActivity, user);
        }
    }
    
    @Override
    public void registerAllAccounts(){
        // The service registered under ALARM must implement IAlarmService, or the cast throws
        // ClassCastException.
        IAlarmService alarmService =  (IAlarmService) ServiceManager.getInstance().getService(ServiceManager.ServiceType.ALARM);
        alarmService.handleAlarmRegistration();
    }

    @Override
    public void requestAccountAlarmSupport() {
        Alarmer.getInstance().requestAccountAlarmSupport();
    }
    
    @Override
    public boolean wasRegIdChanged(String protocolVersion){
        return Alarmer.getInstance().wasRegIdChanged(protocolVersion);
    }
    
    @Override
    public String getAccountAlarmUrl(String protocolVersion){
        return Alarmer.getInstance().getAccountAlarmUrl(protocolVersion);
    }
    
    @Override
    public void setRegIdChanged(String protocolVersion, boolean wasChanged){
        Alarmer.getInstance().setRegIdChanged(protocolVersion, wasChanged);
    }
    
    @Override
    public boolean shouldRefreshAlarmRegister(String protocolVersion){
        return Alarmer.getInstance().shouldRefreshAlarmRegister(protocolVersion);
    }

    @Override
    public boolean shouldSendRegIdChangedRequest(){
        return Alarmer.getInstance().shouldSendRegIdChangedRequest();
    }

    @Override
    public void setSendRegIdChanged(){
        Alarmer.getInstance().setSendRegIdChanged();
    }

    @Override
    public void setSendRegIdChangedRequest(boolean regIdChangedRequest) {
        Alarmer.getInstance().setSendRegIdChangedRequest(regIdChangedRequest);
    }

    @Override
    public boolean isBenutzerRegistered(String bankCode) {
        return Alarmer.getInstance().isBenutzerRegistered(bankCode);
    }

    @Override
    public StorablePreferences getPreferences() {
        // Alarmer itself is returned, so the preferences exposed here are the same store behind
        // all the flags above.
        return Alarmer.getInstance();
    }

}
