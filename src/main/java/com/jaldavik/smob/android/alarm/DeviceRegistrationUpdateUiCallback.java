/*
 * Gives progress feedback for the device-token change task. onStart shows an indeterminate
 * progress dialog built with an HbciCancelListener. onFinished and onCancel both remove that
 * dialog, so it disappears whether the task ends or is cancelled; the result code is ignored.
 */
package com.jaldavik.smob.android.alarm;

import com.jaldavik.mobile.android.base.app.BaseFragmentActivity;
import com.jaldavik.mobile.android.base.app.BaseProgressDialogFragment;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.communication.MultithreadedAsyncTask;
import com.jaldavik.mobile.android.base.interfaces.IUiCallback;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.HbciCancelListener;
import com.jaldavik.smob.android.R;

class DeviceRegistrationUpdateUiCallback implements IUiCallback, MultithreadedAsyncTask.OnCancelListener {

    public static final String TAG = LogUtils.getLogTag(DeviceRegistrationUpdateUiCallback.class);
    private final BaseFragmentActivity activity;
    private String benutzerkennung;

    public DeviceRegistrationUpdateUiCallback(BaseFragmentActivity activity, String benutzerkennung) {
        this.activity = activity;
        this.benutzerkennung = benutzerkennung;
    }

    @Override
    public void onStart() {
        BaseProgressDialogFragment progressDialog = BaseProgressDialogFragment.createIndeterminateProgressDialogWithRetainedListener(SFApplication.getContext().getString(R.string.kontowecker),
                SFApplication.getContext().getString(R.string.konten_aktualisieren), new HbciCancelListener());
        progressDialog.show(activity.getSupportFragmentManager());
    }

    @Override
    public void onFinished(int requestCode) {
        // Runs the same way for every result code.
        BaseProgressDialogFragment.removeExisting(activity.getSupportFragmentManager());
    }

    @Override
    public void onCancel() {
        BaseProgressDialogFragment.removeExisting(activity.getSupportFragmentManager());
    }

}
