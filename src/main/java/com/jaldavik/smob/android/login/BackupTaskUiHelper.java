/*
 * Runs the automatic backup task and reflects its progress and result in the UI of a fragment. The
 * running task is kept in a static field, so static and instance methods share it. createBackup
 * starts the task without any UI handlers. checkBackupStatus, called on a helper from getInstance,
 * later attaches this helper's progress and completion handlers to it. Completion clears the
 * static task, closes the progress dialog and resets the stored backup error flag when the result
 * says so. When no task is running but a backup error is stored, a toast is shown instead.
 */
package com.jaldavik.smob.android.login;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jaldavik.mobile.android.base.app.BaseDialogFragment;
import com.jaldavik.mobile.android.base.app.BaseProgressDialogFragment;
import com.jaldavik.mobile.android.base.data.PreferecenceKeyValueStorage;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.smob.android.CreateBackupAsyncTask;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.app.StarMoneyToast;
import com.jaldavik.smob.android.data.BackupHelper;
import com.jaldavik.smob.android.data.PreferenceManager;
import com.jaldavik.smob.android.model.Sicherung;

import java.lang.ref.WeakReference;

import app.strings.StringTable;

public class BackupTaskUiHelper {

	/**
	 * Title for a newly created progress dialog. It is set by checkBackupStatus and stays null if
	 * that string resource cannot be loaded.
	 */
	private String pdTitle = null;

	/*
	 * runs in UI thread
	 */
	private Handler statusUpdateHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// A missing total defaults to 1 so the division below cannot be by zero.
			long totalSize = msg.getData().getLong(
					StringTable.get(3508), 1);
			long currSize = msg.getData().getLong(
					"MSG_CURRSIZE", 0);

			// The product is computed in long before the cast; for example, 100 of 400 bytes gives
			// 10000 / 400 = 25 percent.
			int progressPercent = (int) ((currSize * 100) / totalSize);

			showOrUpdateProgressDialog(progressPercent);

		}

		private void showOrUpdateProgressDialog(int progress) {
			Fragment fragment = null;
			if (weakFragment != null) {
				fragment = weakFragment.get();
			}

			if (fragment != null && fragment.getActivity() != null) {
				FragmentManager fm = fragment.getActivity()
						.getSupportFragmentManager();

				// The first update creates the dialog and later updates only move its progress, so
				// one dialog is reused for the whole backup.
				boolean progressDialogExists = BaseProgressDialogFragment
						.exists(fm, 0);
				if (progressDialogExists) {
					BaseProgressDialogFragment.updateProgress(fm, progress);
				} else {
					BaseProgressDialogFragment.createProgressDialog(pdTitle)
							.show(fm);
				}
			}

		}

	};

	/*
	 * runs in UI thread
	 */
	private Handler postExecuteHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// Clearing the static task first makes isCreateBackupTaskRunning false even if the
			// fragment is already gone.
			resetCreateBackupTask();

			Fragment fragment = null;
			if (weakFragment != null) {
				fragment = weakFragment.get();
			}

			// hide progressDialog
			if (fragment != null && fragment.getActivity() != null) {
				FragmentManager fm = fragment.getActivity()
						.getSupportFragmentManager();
				BaseProgressDialogFragment.removeExisting(fm);
			}

			Bundle data = msg.getData();
			// The stored error flag is cleared only when the task reports this flag as true;
			// otherwise the error mark set by createBackup stays.
			if (data.getBoolean(StringTable.get(3462),
					false)) {
				try {
					BackupHelper.setBackupErrorStatus(false);
				} catch (SFSQLiteException e2) {
					if (fragment != null && fragment.getActivity() != null) {
						BaseDialogFragment.createErrorDialog(e2.getHinweisCode())
								.show(fragment.getActivity().getSupportFragmentManager());
					}
				}
			}
		}
	};
	private static BackupTaskUiHelper instance;

	public static BackupTaskUiHelper getInstance(Fragment fragment) {
		// Each call builds a new helper with fresh handlers and replaces the static instance; it
		// does not return a cached one.
		instance = new BackupTaskUiHelper();

		// A weak reference lets the fragment be collected while the backup runs; every use checks
		// the result for null.
		instance.weakFragment = new WeakReference<Fragment>(fragment);

		return instance;
	}

	/**
	 * Non-null from the start of createBackup until a post-execute handler or
	 * resetCreateBackupTask clears it.
	 */
	private static CreateBackupAsyncTask createBackupTask;
	private WeakReference<Fragment> weakFragment;

	public void checkBackupStatus() {
		// while a backup task is running, attach this helper's handlers to it
		Fragment fragment = weakFragment.get();

		// A running task started by createBackup has no status handler, so attaching one here is
		// what makes the progress dialog appear.
		if (isCreateBackupTaskRunning()) {
			// First Time, Progress Dialog might not be created
			if (fragment != null) {
				try {
					pdTitle = fragment.getResources().
							getString(R.string.option_autosich);
				} catch (Resources.NotFoundException e) {
				}
			}
			setHandlerToCreateBackupTask(statusUpdateHandler, postExecuteHandler);
		} else if (BackupHelper.hasBackupError()) {
			if (fragment != null) {
				showError(fragment.getString(R.string.sicherung_broken_auto_backup));
			}
		}
	}

	private void showError(String title) {
		Fragment fragment = weakFragment.get();
		if (fragment != null && fragment.getActivity() != null) {
			StarMoneyToast.showToast(fragment.getActivity(), title);
		}
	}

	public static void createBackup(Activity activity) {
		PreferecenceKeyValueStorage pkvs = PreferecenceKeyValueStorage.getInstance();
		boolean autobackup = pkvs.get(PreferecenceKeyValueStorage.Keys.AUTO_BACKUP).booleanValue();
		if (autobackup) {

			// A backup runs only when auto-backup is on and either preference store reports
			// changes.
			if (PreferenceManager.getInstance().isPrefDataChanged()
					|| PreferecenceKeyValueStorage.getInstance().isChanged()) {

				Handler postExecuteHandler = new Handler() {

					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);

						createBackupTask = null;

						Bundle data = msg.getData();
						if (data.getBoolean(
								StringTable.get(3458),
								false)) {
							try {
								BackupHelper.setBackupErrorStatus(false);
							} catch (SFSQLiteException e2) {
							}
						}
					}
				};
				try {
					// The backup is marked as failed before it starts, so an interrupted run
					// leaves the error set. Only a successful result clears it.
					BackupHelper.setBackupErrorStatus(true);
				} catch (SFSQLiteException e) {
				}
				createBackupTask = new CreateBackupAsyncTask(null,
						postExecuteHandler, null);
				createBackupTask.execute(new Sicherung.Type[] {Sicherung.Type.automatic});
			}
		}
	}

	public static boolean isCreateBackupTaskRunning() {
		return createBackupTask != null;
	}

	public static void setHandlerToCreateBackupTask(
			Handler statusUpdateHandler2, Handler postExecuteHandler2) {

		// With no running task the handlers are dropped, and nothing is shown.
		if (createBackupTask != null) {
			createBackupTask.setStatusUpdateHandler(statusUpdateHandler2);
			createBackupTask.setPostExecuteHandler(postExecuteHandler2);
		}
	}

	public static void resetCreateBackupTask() {

		if (createBackupTask != null) {
			createBackupTask = null;
		}
	}
}
