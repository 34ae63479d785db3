/*
 * Defines what the app calls for the account alarm: forced auto registration, device registration
 * and token updates, registering all accounts, and reading or setting the registration-id change
 * flags that are kept per protocol version. AccountAlarmImpl implements it by delegating to
 * Alarmer.
 */
package com.jaldavik.smob.android.alarm;

import com.jaldavik.mobile.android.base.app.BaseFragmentActivity;
import com.jaldavik.mobile.android.base.data.StorablePreferences;

public interface AccountAlarmInterface {

    /**
     * Sets whether a forced auto registration is needed.
     */
    public void setNeedsForcedAutoRegister(Boolean needsForcedAutoRegister);

    /**
     * Indicates whether a forced auto registration is needed.
     */
    public Boolean needsForcedAutoRegister();

    public void registerDevice(BaseFragmentActivity fragmentActivity, String protocolVersion);

    /**
     * In the implementation, log and bc are used to look up the user whose token may be resent.
     */
    public void updateDeviceToken(BaseFragmentActivity fragmentActivity, String log, String bc);

    public void registerAllAccounts();

    public void requestAccountAlarmSupport();

    public boolean wasRegIdChanged(String protocolVersion);

    public String getAccountAlarmUrl(String protocolVersion);

    public void setRegIdChanged(String protocolVersion, boolean wasChanged);

    public boolean shouldRefreshAlarmRegister(String protocolVersion);

	/**
	 * Together with the two setters below, controls whether a registration-id change request is
	 * still to be sent.
	 */
	public boolean shouldSendRegIdChangedRequest();

	public void setSendRegIdChanged();

	public void setSendRegIdChangedRequest(boolean regIdChangedRequest);

    public boolean isBenutzerRegistered(String protocolVersion);

    /**
     * Gives access to the preference store that holds these flags.
     */
    public StorablePreferences getPreferences();

}
