/*
 * Implements GenerateAccountsTask by wrapping one KeaGenerateAccountsAsyncTask at a time and
 * acting as its callback. generateAccounts cancels any earlier task, stores the caller's callback
 * and then starts a new task. When that task reports back, onPostExecute adds the task's own
 * account list and forwards everything to the stored callback.
 */
package com.jaldavik.smob.android.kea.task;

import android.os.AsyncTask;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.mobile.android.base.sfchannel.client.model.ikea.IKEAResponse;
import com.jaldavik.smob.android.communication.smobs.KeaGenerateAccountsAsyncTask;
import com.jaldavik.smob.android.model.Konto;

import java.util.List;

public class GenerateAccountsTaskImpl implements GenerateAccountsTask,
        KeaGenerateAccountsAsyncTask.KeaGenerateAccountsAsyncTaskCallback {

    /**
     * Most recently started task. It is null until the first generateAccounts call, which is why
     * cancel and isRunning check it first.
     */
    private KeaGenerateAccountsAsyncTask task;

    private GenerateAccountsTaskCallback callback;

    @Override
    public void generateAccounts(List<HbciAccount> activeAccounts, Benutzer chosenUser,
            IKEAResponse response, char[] enteredPin, boolean showProgressDialog,
            GenerateAccountsTaskCallback callback) {

        // Stored before the task starts so the result can reach it. A second call replaces both
        // the callback and the task; the previous task is cancelled so its result is not delivered.
        cancel();
        this.callback = callback;

        task = new KeaGenerateAccountsAsyncTask(this, activeAccounts, chosenUser, response,
                enteredPin, showProgressDialog);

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
            // Only RUNNING counts, so a task that is still PENDING or already FINISHED reports
            // false.
            return task.getStatus() == AsyncTask.Status.RUNNING;
        } else {
            return false;
        }
    }

    @Override
    public void onPostExecute(List<Konto> hbciAccountsSql, int errorResource) {
        if (callback != null) {
            // The account list is read from the task field, which holds the latest task started.
            callback.onPostExecute(task.getAccounts(), hbciAccountsSql, errorResource);
        }
    }

}
