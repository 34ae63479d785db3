/*
 * Starts device-registration work for the account alarm. doAutoRegister hands a forced
 * registration for one login name to the ALARM service, together with the UI callback.
 * changeDeviceToken sends a device-token change request for one user to the server configured for
 * that user's bank code, in a queued task with PIN prompt and progress UI. When that request
 * succeeds, the task's handler stores false as the user's regIdChanged flag in Alarmer.
 */
package com.jaldavik.smob.android.alarm;

import android.os.Handler;
import android.os.Message;

import com.jaldavik.mobile.android.base.app.BaseFragmentActivity;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.interfaces.IAlarmService;
import com.jaldavik.mobile.android.base.interfaces.Protocol;
import com.jaldavik.mobile.android.base.service.ServiceManager;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.PinInputHandler;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.alarm.request.ChangeDeviceTokenRequest;
import com.jaldavik.smob.android.alarm.request.Request;
import com.jaldavik.smob.android.alarm.response.ChangeDeviceTokenResponse;
import com.jaldavik.smob.android.alarm.response.Response;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.model.Benutzer;

import java.util.HashSet;
import java.util.List;

public class DeviceRegistrationManager {

    private static DeviceRegistrationManager sInstance;
    public static final String TAG = LogUtils.getLogTag(DeviceRegistrationManager.class);

    private DeviceRegistrationManager() {

    }

    public static DeviceRegistrationManager getInstance() {
        if (sInstance == null) {
            sInstance = new DeviceRegistrationManager();
        }
        return sInstance;
    }

    protected void doAutoRegister(
            DeviceRegistrationUiCallback uiCallback, String loginName) {
        // The cast requires the ALARM service to implement IAlarmService. The callback is set
        // before forcing registration so that it receives the start and finish events.
        IAlarmService mAlarmService = (IAlarmService) ServiceManager.getInstance().getService(
                ServiceManager.ServiceType.ALARM);
        mAlarmService.setUiCallback(uiCallback);
        mAlarmService.forceAlarmRegistration(loginName);
    }

    /**
     * @see Request
     */
    protected void changeDeviceToken(
            BaseFragmentActivity baseFragmentActivity, final Benutzer benutzer) {
        // Erzeuge Task.
        final AlarmRequestAsyncTask changeDeviceTokenAsyncTask = AlarmRequestAsyncTask
                .createDefaultInstance(Alarmer.getInstance().getAccountAlarmUrl(
                        benutzer.getBankCodeNumber()));
        // Erzeuge UI-Callback welche die Aktionen des Nutzers repräsentiert im
        // Bezug auf den seperaten HTTP-Request.
        DeviceRegistrationUpdateUiCallback uiCallback = new DeviceRegistrationUpdateUiCallback(
                baseFragmentActivity, benutzer.getLoginName());

        // Setze Callback und OnCancelListener.
        changeDeviceTokenAsyncTask.setUiCallback(uiCallback);
        // Attaches the PIN prompt used when the task needs the user's PIN.
        changeDeviceTokenAsyncTask
                .setPinInputHandler(new PinInputHandler(
                        SFApplication.getContext().getString(R.string.pin_eingeben_ktw),
                        baseFragmentActivity));
        // The UI callback is also the cancel listener, so cancelling removes the progress dialog
        // too.
        changeDeviceTokenAsyncTask.setOnCancelListener(uiCallback);

        // Erzeuge Request-Objekt.
        ChangeDeviceTokenRequest changeDeviceTokenRequest = AccountAlarmHelper
                .createChangeDeviceTokenRequest(benutzer);

        // Setze Post-Handler für Task.
        changeDeviceTokenAsyncTask
                .setPinInputHandler(new PinInputHandler(
                        SFApplication.getContext().getString(R.string.pin_eingeben_ktw),
                        baseFragmentActivity));

        changeDeviceTokenAsyncTask.setPostHandler(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // A null result means no response arrived, and the flag stays as it was.
                List<Response> responseList = changeDeviceTokenAsyncTask.getResult();
                if (responseList == null) {
                    return;
                }
                for (Response responseGeneralized : responseList) {
                    if (responseGeneralized == null) {
                        continue;
                    }
                    if (responseGeneralized instanceof ChangeDeviceTokenResponse) {
                        Response response = responseGeneralized;
                        if (response.hasError() == false) {
                            // Storing false, rather than removing the key, keeps the user counted
                            // as registered by isBenutzerRegistered. Errored responses leave the
                            // flag true.
                            Alarmer.getInstance().setRegIdChanged(benutzer.getLoginName(), false);
                        }
                    }
                }
            }
        });

        // Starte Task - separat und parralel zu den anderen Tasks.
        // Dieser Call kehrt sofort zurück!
        changeDeviceTokenAsyncTask.setParams(new Request[]{changeDeviceTokenRequest});
        changeDeviceTokenAsyncTask.setParamClassFoes(new HashSet<>());
        changeDeviceTokenAsyncTask.setProtocolBuilder(BankingApplication.getInstance()
                .getProtocolBuilder().setType(Protocol.Model.TYPE.ALARMER)
                .setSessionType(Protocol.Model.SessionType.GENERAL)
                .setName(BankingApplication.getContext()
                        .getString(R.string.protocol_name_alarmer_device_token_changed)));
        // Queuing returns at once; the outcome arrives later through the post handler and the UI
        // callback.
        SFApplication.getAsyncTaskCoordinator().enqueue(changeDeviceTokenAsyncTask);
    }

}
