/*
 * Deletes a list of backup files on a background thread. It shows a progress dialog before the
 * first delete and updates its percentage after each file, then calls the optional listener on
 * completion. The task itself never removes the dialog; the listener passed by the view model
 * does.
 */
package com.jaldavik.smob.android.backup;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import com.jaldavik.mobile.android.base.app.BaseFragmentActivity;
import com.jaldavik.mobile.android.base.app.BaseProgressDialogFragment;
import com.jaldavik.smob.android.data.BackupHelper;
import com.jaldavik.smob.android.model.Sicherung;

import java.util.List;

public class DeleteBackupAsyncTask extends AsyncTask<Void, Integer, Void> {
    private BaseFragmentActivity activity;
    private List<Sicherung> backups;

    private Drawable icon = null;
    private String title = null;

    private PostExecuteListener postExecuteListener;

    interface PostExecuteListener {
        void onPostExecute();
    }

    public DeleteBackupAsyncTask(BaseFragmentActivity activity, List<Sicherung> backups, PostExecuteListener postExecuteListener) {
        this.backups = backups;
        this.activity = activity;
        this.postExecuteListener = postExecuteListener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        BaseProgressDialogFragment.createProgressDialog(title).show(activity.getSupportFragmentManager());
    }

    @Override
    protected Void doInBackground(Void... params) {
        // An empty list skips the loop, so the dialog is never updated.
        Integer max = backups.size();
        Integer current = 0;
        for (Sicherung sicherung : backups) {
            BackupHelper.deleteBackupFile(sicherung);
            current++;
            // The percentage is computed in float and then truncated: 1 of 3 gives 33, and 3 of 3
            // gives 100.
            showProgressDialog((int) (current.floatValue() / max.floatValue() * 100));
        }
        return null;
    }

    private void showProgressDialog(final Integer progress) {
        // Posted to the UI thread because doInBackground runs off it and the fragment manager must
        // be touched on the main thread.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                BaseProgressDialogFragment.updateProgress(activity.getSupportFragmentManager(), progress);
            }
        });
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        if (postExecuteListener != null) {
            postExecuteListener.onPostExecute();
        }
    }

}
