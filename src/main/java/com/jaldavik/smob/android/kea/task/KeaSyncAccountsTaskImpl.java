/*
 * Wraps a KeaSyncAccountsAsyncTask, acting as its completion callback and giving it startHandler
 * for the start text. requestSyncAccounts stores the callback and starts a new task. The task's
 * result passes through onPostExecute unchanged to the stored callback.
 */
package com.jaldavik.smob.android.kea.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.mobile.android.base.sfchannel.client.model.ikea.IKEAResponse;
import com.jaldavik.smob.android.communication.smobs.KeaSyncAccountsAsyncTask;
import com.jaldavik.smob.android.kea.KeaAccount;

import java.util.List;

import app.strings.StringTable;

public class KeaSyncAccountsTaskImpl implements KeaSyncAccountsTask,
        KeaSyncAccountsAsyncTask.KeaSyncAccountsAsyncTaskCallback {

    private KeaSyncAccountsAsyncTask task;

    private KeaSyncAccountsTaskCallback callback;

    /**
     * Bound to the creating thread's Looper. It forwards the string found under a StringTable key,
     * or null when the bundle lacks that key.
     */
    private Handler startHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (callback != null) {
                callback.onPreExecute(msg.getData().getString(StringTable.getString(17563)));
            }

        }
    };

    @Override
    public void requestSyncAccounts(Context activityConext, IKEAResponse ikeaResponse,
            String accessToken, String ikeaTyp, char[] pin, int loginTyp, Benutzer chosenUser,
            KeaSyncAccountsTaskCallback callback) {

        // No earlier task is cancelled here. A second call replaces the task and the callback, and
        // an earlier task still running would report to the new callback because it calls back
        // into this object.
        this.callback = callback;

        task = new KeaSyncAccountsAsyncTask(activityConext, ikeaResponse, accessToken, ikeaTyp,
                pin, loginTyp, chosenUser, startHandler, this, null);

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
            return task.getStatus() == AsyncTask.Status.RUNNING;
        } else {
            return false;
        }

    }

    @Override
    public void onPostExecute(List<KeaAccount> result, Benutzer chosenUser, String pin) {
        if (callback != null) {
            callback.onPostExecute(result, chosenUser, pin);
        }
    }

}
