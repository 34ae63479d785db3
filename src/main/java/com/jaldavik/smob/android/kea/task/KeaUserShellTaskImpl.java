/*
 * Wraps a KeaUserShellAsyncTask: requestUserShell stores the callback, builds the task with
 * startHandler and this object as its callbacks, and starts it. onPostExecute forwards the
 * AccountSetupResponse, type and flag unchanged to the stored callback.
 */
package com.jaldavik.smob.android.kea.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.response.AccountSetupResponse;
import com.jaldavik.mobile.android.base.app.BaseFragmentCallbacks;
import com.jaldavik.mobile.android.base.sfchannel.client.model.ikea.IKEAResponse;
import com.jaldavik.smob.android.communication.smobs.KeaUserShellAsyncTask;

import app.strings.StringTable;

public class KeaUserShellTaskImpl implements KeaUserShellTask,
        KeaUserShellAsyncTask.KeaUserShellAsyncTaskCallback {

    private KeaUserShellAsyncTask task;

    private KeaUserShellTaskCallback callback;

    /**
     * Bound to the creating thread's Looper. It passes the start text stored under a StringTable
     * key to onPreExecute, or null if the key is missing.
     */
    private Handler startHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (callback != null) {
                callback.onPreExecute(msg.getData().getString(StringTable.getString(4725)));
            }

        }
    };

    @Override
    public void requestUserShell(BaseFragmentCallbacks callbacks, Benutzer user,
            IKEAResponse response, String userPwd, String accessToken, char[] pin, int loginTyp,
            KeaUserShellTaskCallback callback) {

        // A repeated call replaces the task and callback without cancelling the earlier task, so
        // cancel and isRunning then reach only the newest one.
        this.callback = callback;

        task = new KeaUserShellAsyncTask(callbacks, user, response, userPwd, accessToken, pin,
                loginTyp, startHandler, this);

        task.execute();
    }

    @Override
    public void cancel() {
        if (task != null) {
            task.cancel(true);
        }
    }

    @Override
    public boolean isRunning() {
        if (task != null) {
            // PENDING and FINISHED both count as not running.
            return task.getStatus() == AsyncTask.Status.RUNNING;
        } else {
            return false;
        }

    }

    @Override
    public void onPostExecute(AccountSetupResponse result, String ikeaTyp, boolean finanzblick) {
        if (callback != null) {
            callback.onPostExecute(result, ikeaTyp, finanzblick);
        }
    }

}
