/*
 * Restores app data from a zip backup on a background thread and reports progress and the outcome
 * through two handlers. doInBackground calls restoreBackup, which first reads the whole zip. It
 * streams each entry whose base name is a known database file into a ".tmp" copy in the database
 * directory, and it deserializes each entry named after a known preference store into prefsMap.
 * Only if reading succeeded and at least one database was found does it delete the current
 * databases, clear the shared preference files while keeping push registration ids, rename the
 * temp copies into place and apply the stored preference maps. The success flag and the collected
 * lists are instance state filled while reading and used afterwards, so each instance serves one
 * restore.
 */
package com.jaldavik.smob.android;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.jaldavik.mobile.android.base.data.Databases;
import com.jaldavik.mobile.android.base.data.PreferecenceKeyValueStorage;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.data.StorablePreferences;
import com.jaldavik.mobile.android.base.gcm.GcmManager;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.handy2handy.SharedPrefs;
import com.jaldavik.mobile.android.mka.MkaLib;
import com.jaldavik.smob.android.data.BackupHelper;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.data.PreferenceManager;
import com.jaldavik.smob.android.data.Preferences;
import com.jaldavik.smob.android.model.Sicherung;
import com.jaldavik.smob.android.utils.PushUtils;

import dalvik.system.ZipPathValidator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.strings.StringTable;

public class RestoreBackupAsyncTask extends AsyncTask<Void, Integer, SFSQLiteException> {

	private static final String TAG = LogUtils.getLogTag(RestoreBackupAsyncTask.class);
	
	/**
	 * Suffix of each extracted database copy; files stay under "name.tmp" until the old databases
	 * are deleted, then are renamed over them.
	 */
	private static final String 			TEMP = ".tmp";

	/** The classes of a backed-up preference map: the map, its string sets and its values. */
	private static final Set<String> PREFERENCE_CLASSES = new HashSet<>(Arrays.asList(
			HashMap.class.getName(), HashSet.class.getName(), String.class.getName(), Boolean.class.getName(),
			Number.class.getName(), Integer.class.getName(), Long.class.getName(), Float.class.getName()));
	
	/**
	 * Progress keys: the total is the compressed length of the zip file, while the current value
	 * counts uncompressed bytes written, so a 1 MB zip holding 3 MB of databases reports up to 3
	 * MB against a total of 1 MB.
	 */
	public static final String			MSG_TOTALSIZE="MSG_TOTALSIZE";
	public static final String			MSG_CURRSIZE="MSG_CURRSIZE";
	/**
	 * Carries the ordinal of the exception's hint code, sent instead of the success flag.
	 */
	public static final String			MSG_ERROR="MSG_ERROR";
	public static final String			MSG_SUCCESS="MSG_SUCCESS";
	
	/**
	 * Set true at the start of restoreBackup and cleared by any failure while reading or copying;
	 * it gates the replace phase and is what onPostExecute reports.
	 */
	private boolean						success = false;
	private Sicherung 					backup = null;
	
	private Handler						statusUpdateHandler;
	private Handler						postExecuteHandler;
	
	/**
	 * Base names of the database entries extracted to temp files, in zip order; stays null when
	 * the backup holds no database, which skips the whole replace phase.
	 */
	private List<String> 				databaseFileList = null;
	/**
	 * Deserialized preference maps keyed by full zip entry name, held back until the databases are
	 * in place.
	 */
	private final Map<String, Map<String, Object>> prefsMap = new HashMap<String, Map<String, Object>>();
	
	public RestoreBackupAsyncTask(Handler statusUpdateHandler, Handler postExecuteHandler, Sicherung backup) {
		this.statusUpdateHandler = statusUpdateHandler;
		this.postExecuteHandler = postExecuteHandler;
		this.backup = backup;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
	@Override
	protected SFSQLiteException doInBackground(Void... params) {
		if (this.backup == null) {
			return null;
		} else {
			try {
				restoreBackup(backup);
			} catch (SFSQLiteException e) {
				return e;
			}
			return null;
		}
	}
	
	@Override
	protected void onPostExecute(SFSQLiteException e) {
		super.onPostExecute(e);
		
		if ( postExecuteHandler != null ) {
			Bundle data = new Bundle();
			if ( e == null ) {
				data.putBoolean(StringTable.get(17458), success);
			} else {
				data.putInt( MSG_ERROR, e.getHinweisCode().ordinal() );
			}
			
			Message msg = Message.obtain();
			msg.setData(data);
			this.postExecuteHandler.sendMessage(msg);
		}
	}

	/**
	 * Public and synchronous, so it can also run outside the task; live databases and preference
	 * files are changed only after every entry has been read without error.
	 */
	public void restoreBackup(Sicherung backup) 
			throws SFSQLiteException 
	{
		MkaLib.INSTANCE.getFacade().getDatabase().getForceDatabaseCheckpointUseCase().execute();

		// Databases are matched by the base name of an entry, preference stores by the full entry
		// name.
		Set<String> dbList = new HashSet<>();
		dbList.addAll(Databases.getFileList());
		
		Map<String, BackupHelper.GetPreferenceImpl> pmap = new HashMap<String, BackupHelper.GetPreferenceImpl>();
		pmap.putAll(Preferences.getPreferencesList());
		
		success = true;
		// One 1 KB buffer is reused for every entry, and every read posts a progress message, so a
		// 1 MB database sends at least 1024 messages.
		int readBuffer = 1024;
		byte[] buffer = new byte[readBuffer];
		int bytesRead = 0;
		long currSize = 0;

		NotificationManager notificationManager = (NotificationManager) DataManager.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
		if ( notificationManager != null ) {
			notificationManager.cancel(19000);
		}

		try (FileInputStream fis = new FileInputStream(backup.getAbsFilename());
			 ZipInputStream zis = new ZipInputStream(fis)) {
			File backupFile = new File(backup.getAbsFilename());

			long totalSize = backupFile.length();

			// From API 34 the platform checks zip entry names during iteration through
			// ZipPathValidator; clearing the callback leaves every name to the code below.
			if (Build.VERSION.SDK_INT >= 34) {
				ZipPathValidator.clearCallback();
			}

			ZipEntry entry;
			while ((entry = zis.getNextEntry()) != null) {
				if (!entry.isDirectory()) {
					// "backup/data.db" gives "data.db"; a name without a slash is used whole.
					int lastIndex = entry.getName().lastIndexOf("/");
					final String filename = lastIndex == -1 ? entry.getName() : entry.getName().substring(lastIndex + 1);

					if (dbList.contains(filename)) {
						if (databaseFileList == null) {
							databaseFileList = new ArrayList<String>();
						}
						// Recorded before copying, so a failed copy still appears in the list;
						// success is false then and the list is never used.
						databaseFileList.add(filename);

						try {
							// The copy goes next to the live database under the ".tmp" name, so
							// the live file is untouched until the replace phase.
							File newFile = DataManager.getContext().getDatabasePath(filename + TEMP);

							newFile.getParentFile().mkdirs();
							newFile.createNewFile();

							try (FileOutputStream fos = new FileOutputStream(newFile)) {
							// read returns -1 at the end of the current entry, which ends the copy
							// for this file only.
							while ((bytesRead = zis.read(buffer)) > 0) {
								fos.write(buffer, 0, bytesRead);
								currSize += bytesRead;

								if (statusUpdateHandler != null) {
									final Bundle data = new Bundle();
									data.putLong(MSG_TOTALSIZE, totalSize);
									data.putLong(MSG_CURRSIZE, currSize);

									Message msg = Message.obtain();
									msg.setData(data);
									this.statusUpdateHandler.sendMessage(msg);
								}
							}
							// Errors while closing are ignored; the try-with-resources closes fos
							// again, which has no further effect.
							try {
								fos.close();
								zis.closeEntry();
							} catch (IOException e) {
							}
							}
						} catch (Exception e) {
							// One failed database marks the whole restore as failed, but the loop
							// keeps reading the remaining entries.
							success = false;
						}
					} else if (pmap.containsKey(entry.getName())) {
						// Preferences müssen erst reingeschrieben werden, nachdem die Datenbank erstellt wurde
						// Only the classes a preference map is written with are read; any other fails the restore
						final Map<String, Object> prefs = (Map<String, Object>) new ObjectInputStream(zis) {
							@Override
							protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
								// Every class descriptor in the stream is checked, so a HashMap
								// holding an ArrayList is rejected with InvalidClassException,
								// which the outer catch turns into success = false.
								if (!PREFERENCE_CLASSES.contains(desc.getName())) {
									throw new InvalidClassException(desc.getName(), "not a preference value");
								}
								return super.resolveClass(desc);
							}
						}.readObject();
						prefsMap.put(entry.getName(), prefs);
					}
				}
			}
		} catch (Exception e) {
			// Any exception opening or reading the zip ends the loop and skips the replace phase.
			success = false;
		}

		if (success) {
			if (databaseFileList != null) {
				// The file name is a placeholder; only its parent, the database directory, is
				// used.
				final File dbDir = DataManager.getContext().getDatabasePath("ignored").getParentFile();
				final String dbPath = dbDir.getAbsolutePath();

				File dir = new File(dbPath);
				if (dir.isDirectory() == false) {
					success = false;
					// Returning here also skips the change-flag resets at the end of the method.
					return;
				}

				// Deletes every current file whose name is a known database, including ones the
				// backup does not contain; files with other names stay.
				for (File oldDbFile : dir.listFiles()) {
					if (dbList.contains(oldDbFile.getName())) {
						oldDbFile.delete();
					}
				}

				// Shared preference XML files live in "shared_prefs" next to the files directory.
				String dirStr = DataManager.getContext().getFilesDir().getParent() + "/shared_prefs/";
				dir = new File(dirStr);
				if (dir.isDirectory()) {
					final String[] fileList = dir.list();

					// keep the current push registration id, not the one from the backup
					String regId = "";

					for (String file : fileList) {
						// Each file is opened as a SharedPreferences store by stripping ".xml"
						// from its name.
						SharedPreferences prefs = DataManager.getContext().getSharedPreferences(file.replace(".xml", ""), Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);

						// For these three files the id is read before clearing; gcm.xml is skipped
						// by the continue and never cleared.
						if (file.equals("alarm.xml")) {
							regId = PushUtils.getInstance().getRegId();
						} else if (file.equals("h2h.pref.xml")) {
							regId = SharedPrefs.getInstance(DataManager.getContext()).load("KEY_GCM_REG_TOKEN", null);
						} else if (file.equals("gcm.xml")) {
							regId = GcmManager.getInstance().getGcmRegistrationToken();
							continue;
						}

						SharedPreferences.Editor update = prefs.edit();
						// commit writes synchronously, so the stores are empty before the
						// databases are renamed and the backed-up preferences applied.
						update.clear();
						update.commit();

						// restore registration id
						if (file.equals("alarm.xml")) {
							PushUtils.getInstance().setRegId(regId);
						} else if (file.equals("h2h.pref.xml")) {
							SharedPrefs.getInstance(DataManager.getContext()).store("KEY_GCM_REG_TOKEN", regId);
						}

					}
				}

				for (String file : databaseFileList) {
					File oldDbFile = DataManager.getContext().getDatabasePath(file);
					File newDbFile = DataManager.getContext().getDatabasePath(file + TEMP);

					// Moves each temp copy to the original name, which is free because the old
					// file was deleted above.
					newDbFile.renameTo(oldDbFile);
				}

				// Preferences dann in die neue Datenbank stecken
				for (Map.Entry<String, Map<String, Object>> entry : prefsMap.entrySet()) {
					// Maps without a registered handler, or whose handler yields no
					// implementation, are dropped.
					final BackupHelper.GetPreferenceImpl prefHandler = pmap.get(entry.getKey());
					if (prefHandler != null) {
						final StorablePreferences pref = prefHandler.getImplementation();
						if (pref != null) {
							pref.setPreferencesFromBackupMap(entry.getValue());
						}
					}
				}
			}
		}

		// Runs after both a failed and a successful restore, but not after the early return above.
		PreferenceManager.getInstance().setPrefDataChanged(false);
		PreferecenceKeyValueStorage.getInstance().setChanged(false);
	}
	
	/**
	 * @param postExecuteHandler the postExecuteHandler to set
	 */
	public void setPostExecuteHandler(Handler postExecuteHandler) {
		this.postExecuteHandler = postExecuteHandler;
	}

	/**
	 * @return the backup
	 */
	public Sicherung getSicherung() {
		return this.backup;
	}
}
