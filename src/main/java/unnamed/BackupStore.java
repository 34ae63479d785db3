package unnamed;

import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.smob.android.data.BackupHelper;
import com.jaldavik.smob.android.model.Sicherung;

import java.io.File;
import java.util.ArrayList;

/**
 * The backup files in the app's backup folder, newest first (as the backup helper lists them).
 */
public final class BackupStore {

	private BackupStore() {
	}

	public static ArrayList<Backup> load() {
		final ArrayList<Backup> backups = new ArrayList<>();
		for (final Sicherung stored : BackupHelper.getBackupList(SFApplication.getContext())) {
			backups.add(new Backup(new File(stored.getAbsFilename())));
		}
		return backups;
	}

	public static void delete(final Backup backup) {
		BackupHelper.deleteBackupFile(backup);
	}
}
