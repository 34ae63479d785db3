/*
 * Drives the backup list screen's delete, create-before-restore and restore flows. Each flow runs
 * as a background task whose handlers report back through the activity held here. setActivity must
 * be called before any flow, since every method reaches the screen through getActivity. A restore
 * takes two steps: createBackupForRestore first makes a manual backup, and its post-execute
 * handler then calls restoreBackup for the chosen backup.
 */
package com.jaldavik.smob.android.backup;

import androidx.appcompat.view.ActionMode;
import androidx.lifecycle.ViewModel;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jaldavik.mobile.android.base.app.BaseProgressDialogFragment;
import com.jaldavik.mobile.android.base.app.IActivityRefHolder;
import com.jaldavik.smob.android.CreateBackupAsyncTask;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.RestoreBackupAsyncTask;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.model.Benutzer;
import com.jaldavik.smob.android.model.Sicherung;
import com.jaldavik.smob.android.utils.PushUtils;

import java.util.List;

public class BackupListViewModel extends ViewModel implements IActivityRefHolder {

    /**
     * Exposed through IActivityRefHolder so that status and post-execute handlers can reach the
     * current screen's fragment manager.
     */
    private BackupListActivity activity;

    public void setActivity(BackupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public BackupListActivity getActivity() {
        return activity;
    }

    /**
     * Asks for confirmation, with the number of selected backups in the message. Only a yes starts
     * the deletion task, and the dialog is dismissed right after the task starts, not after it
     * finishes.
     */
    void showDeleteDialog(List<Sicherung> backups, final ActionMode mode) {
        new MaterialAlertDialogBuilder(getActivity())
                .setTitle(R.string.dialog_sicherungen_loeschen_titel)
                .setMessage(getActivity().getString(R.string.dialog_sicherungen_loeschen, backups.size()))
                .setPositiveButton(R.string.dialog_button_text_ja, (dialogInterface, i) -> {
                    // When deletion completes, the listener finishes the action mode, shows the
                    // content and removes the progress dialog that the task opened, all on the UI
                    // thread.
                    new DeleteBackupAsyncTask(getActivity(), backups, () -> getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            mode.finish();
                            getActivity().showContent();
                            BaseProgressDialogFragment.removeExisting(getActivity().getSupportFragmentManager());
                        }
                    })).execute();
                    dialogInterface.dismiss();
                })
                .setNegativeButton(R.string.dialog_button_text_nein, (dialogInterface, i) -> dialogInterface.dismiss())
                .show();
    }

    /**
     * Shows a progress dialog and starts a manual backup. The backup's post-execute handler then
     * decides whether restoreBackup follows directly or only after the user confirms.
     */
    void createBackupForRestore(Sicherung sicherung) {
        BaseProgressDialogFragment.createProgressDialog(getActivity().getString(R.string.manuelle_sicherung)).show(
                getActivity().getSupportFragmentManager());
        new CreateBackupAsyncTask(new BackupStatusUpdateHandler(this),
                new CreateBackupForRestorePostExecuteHandler(this, sicherung), null)
                .execute(Sicherung.Type.manually);
    }

    void restoreBackup(Sicherung sicherung) {
        // show status dialog
        BaseProgressDialogFragment.createProgressDialog(
                getActivity().getString(R.string.dialog_sicherung_wiederherstellen_titel)).show(
                getActivity().getSupportFragmentManager());
        // mark the push registration as changed for users whose bank supports push
        if (BankingApplication.getInstance().getFeatureManager().isAccountAlarmEnabled()) {
            // A user's login is flagged only when the account alarm feature is on and that user's
            // bank code supports push.
            for (Benutzer benutzer : DataManager.getInstance().mBenutzer) {
                if (PushUtils.getInstance().bankCodeSupportsPush(benutzer.getBankCodeNumber())) {
                    BankingApplication.getInstance().getAccountAlarm()
                            .setRegIdChanged(benutzer.getLoginName(), true);
                }
            }
        }
        // Starts only after the push flags are set, and reports progress through the same status
        // handler type used for backups.
        new RestoreBackupAsyncTask(new BackupStatusUpdateHandler(this), new RestoreBackupPostExecuteHandler(this),
                sicherung).execute();
    }
}
