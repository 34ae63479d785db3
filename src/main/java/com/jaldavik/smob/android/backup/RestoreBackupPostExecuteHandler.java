/*
 * Runs when a backup restore reports back, on the thread whose looper this handler uses. It
 * removes any progress dialog, then reads a success flag from the message bundle. On success it
 * resets restore-dependent state and relaunches the app's start intent in a fresh task; on failure
 * it shows the content again with an error dialog. The activity is fetched from the view model for
 * each message.
 */
package com.jaldavik.smob.android.backup;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.jaldavik.mobile.android.base.app.BaseDialogFragment;
import com.jaldavik.mobile.android.base.app.BaseProgressDialogFragment;
import com.jaldavik.mobile.android.base.interfaces.IBrandingService;
import com.jaldavik.mobile.android.base.service.ServiceManager;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.utils.PushTanUtils;

import app.strings.StringTable;

public class RestoreBackupPostExecuteHandler extends Handler {

	private BackupListViewModel vm;

	/**
	 * CTR.
	 * 
	 * @param backupListViewModel
	 *            Das view model
	 */
	public RestoreBackupPostExecuteHandler(
			final BackupListViewModel backupListViewModel) {
		this.vm = backupListViewModel;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see android.os.Handler#handleMessage(android.os.Message)
	 */
	@Override
	public void handleMessage(final Message msg) {
		super.handleMessage(msg);
		BackupListActivity activity = this.vm.getActivity();

		BaseProgressDialogFragment.removeExisting(activity
				.getSupportFragmentManager());
		// A bundle without this key counts as a failed restore, because the default is false.
		boolean restoreSuccessful = msg.getData().getBoolean(
				StringTable.get(15641), false);
		if (restoreSuccessful) {
			TrackingUtils.track(TrackingEvent.DS_BACKUP_EINSPIELEN);
			// After a successful restore, state tied to the previous data is reset before
			// relaunching: a post-restore check is marked as needed and branding information is
			// cleared.
			PushTanUtils.setCheckAfterRestoreNeeded();
			IBrandingService branding = (IBrandingService) ServiceManager
					.getInstance().getService(ServiceManager.ServiceType.BRANDING);
			branding.resetBrandingInfos();

			BankingApplication smobApplication = (BankingApplication) activity
					.getApplication();
			smobApplication.onStartActivityDestroy(false);
			Intent intent = smobApplication.getStartIntent();
			// NEW_TASK with CLEAR_TASK starts the start activity in a new task and removes the
			// existing back stack. finish() then also closes this activity, so nothing from before
			// the restore stays reachable.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK
					| Intent.FLAG_ACTIVITY_TASK_ON_HOME);
			activity.startActivity(intent);
			activity.finish();
		} else {
			// On failure the activity stays open and the error is shown over its content.
			activity.showContent();
			BaseDialogFragment.createErrorDialog(
					activity.getString(R.string.sicherung_restore_error))
					.show(activity.getSupportFragmentManager());
		}

	}
}
