package unnamed;

import android.os.Handler;

import com.jaldavik.smob.android.CreateBackupAsyncTask;

/**
 * Writes a backup of the app's data, reporting its progress and its end to the given handlers.
 */
public class BackupTask extends CreateBackupAsyncTask {

	public BackupTask(final Handler progressHandler, final Handler resultHandler) {
		super(progressHandler, resultHandler, null);
	}
}
