/*
 * Reports a device registration to the user. onStart shows an indeterminate progress dialog.
 * onFinished turns the result code into an info dialog, a snackbar or nothing, and then removes
 * the progress dialog for every code.
 */
package com.jaldavik.smob.android.alarm;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.jaldavik.mobile.android.base.app.BaseDialogFragment;
import com.jaldavik.mobile.android.base.app.BaseFragmentActivity;
import com.jaldavik.mobile.android.base.app.BaseProgressDialogFragment;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.interfaces.IUiCallback;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.data.BankingApplication;

class DeviceRegistrationUiCallback implements IUiCallback {

    private final BaseFragmentActivity activity;

    public DeviceRegistrationUiCallback(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        BaseProgressDialogFragment progressDialog = BaseProgressDialogFragment.createIndeterminateProgressDialog(SFApplication.getContext().getString(R.string.register_device_for_alarm_title),
                SFApplication.getContext().getString(R.string.register_device_for_alarm_message));
        progressDialog.show(activity.getSupportFragmentManager());
    }

    @Override
    public void onFinished(int requestCode) {
        // Every code at or above 9000 is a failure shown with its number; for example, 9012 puts
        // "9012" into the message.
        if (requestCode >= ERROR_SCHWELLE) {
            showSnackbar(SFApplication.getContext().getString(R.string.ktw_error_device_registration_failed, String.valueOf(requestCode)));
        } else {
            switch (requestCode) {
                case 0:
                    // Code 0 means success: the forced auto-register flag is cleared and a
                    // confirmation dialog is shown.
                    BankingApplication.getInstance().getAccountAlarm().setNeedsForcedAutoRegister(false);
                    BaseDialogFragment.createInfoDialog(SFApplication.getContext().getString(R.string.device_registered))
                            .show(activity.getSupportFragmentManager());
                    break;
                // Codes -1 and -5 show nothing; only the progress dialog is removed below.
                case -1:
                    break;
                case -2:
                case -3:
                case -4:
                    showSnackbar(SFApplication.getContext().getString(R.string.http_error_occured));
                    break;
                case -5:
                    break;
                // Any other code below 9000, such as 42 or -7, gets the same failure message as
                // the high codes.
                default:
                    showSnackbar(SFApplication.getContext().getString(R.string.ktw_error_device_registration_failed, String.valueOf(requestCode)));
                    break;
            }
        }
        BaseProgressDialogFragment.removeExisting(activity.getSupportFragmentManager());
    }

    private void showSnackbar(String message) {
        // If the activity has no content view, the message is dropped.
        View contentView = activity.findViewById(android.R.id.content);
        if (contentView != null) {
            Snackbar.make(contentView, message, Snackbar.LENGTH_LONG).show();
        }
    }

    private static final int ERROR_SCHWELLE = 9000;

}
