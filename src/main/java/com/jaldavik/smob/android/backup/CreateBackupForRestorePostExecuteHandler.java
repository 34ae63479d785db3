/*
 * Handles the end of the backup made before a restore. It removes the progress dialog, then
 * restores the chosen backup right away if the backup succeeded. Otherwise it asks whether to
 * restore anyway: only yes calls restoreBackup, and no just closes the dialog.
 */
package com.jaldavik.smob.android.backup;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jaldavik.mobile.android.base.app.BaseProgressDialogFragment;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.model.Sicherung;

import app.strings.StringTable;

public class CreateBackupForRestorePostExecuteHandler extends Handler {
    /**
     * The view model supplies the activity and the restore step; the backup to restore is fixed at
     * construction.
     */
    private final BackupListViewModel vm;
    private final Sicherung sicherung;

    CreateBackupForRestorePostExecuteHandler(BackupListViewModel vm, Sicherung sicherung) {
        this.vm = vm;
        this.sicherung = sicherung;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Removed before either branch, so restoreBackup can open its own progress dialog without
        // a leftover one.
        BaseProgressDialogFragment.removeExisting(vm.getActivity().getSupportFragmentManager());

        // A missing success flag counts as failure and leads to the confirmation dialog.
        if (msg.getData().getBoolean(StringTable.get(14201), false)) {
            vm.restoreBackup(sicherung);
        } else {
            new MaterialAlertDialogBuilder(vm.getActivity())
                    .setTitle(R.string.dialog_sicherung_wiederherstellen_titel)
                    .setMessage(R.string.sicherung_broken_restore)
                    .setPositiveButton(R.string.dialog_button_text_ja, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            vm.restoreBackup(sicherung);
                            dialogInterface.dismiss();
                        }
                    })
                    .setNegativeButton(R.string.dialog_button_text_nein, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    })
                    .show();
        }
    }
}
