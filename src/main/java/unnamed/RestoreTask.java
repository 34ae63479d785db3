package unnamed;

import android.os.Handler;

import com.jaldavik.smob.android.RestoreBackupAsyncTask;
import com.jaldavik.smob.android.model.Sicherung;

/**
 * Restores the app's data from a backup, reporting its progress and its end to the given handlers.
 */
public class RestoreTask {

	private final Handler progressHandler;
	private final Handler resultHandler;

	public RestoreTask(final Handler progressHandler, final Handler resultHandler) {
		this.progressHandler = progressHandler;
		this.resultHandler = resultHandler;
	}

	@SuppressWarnings("deprecation")
	public void execute(final Sicherung backup) {
		new RestoreBackupAsyncTask(progressHandler, resultHandler, backup).execute();
	}
}
