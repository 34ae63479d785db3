package com.jaldavik.smob.android;

import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.data.Databases;
import com.jaldavik.mobile.android.base.data.PreferecenceKeyValueStorage;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.data.StorablePreferences;
import com.jaldavik.smob.android.data.BackupHelper;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.data.Preferences;
import com.jaldavik.smob.android.model.Sicherung;
import com.jaldavik.smob.android.model.Sicherung.Type;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Stack;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.strings.StringTable;

/**
 * Async Task that creates a zipped backup of the database files and preferences
 */
@SuppressWarnings("WeakerAccess")
public class CreateBackupAsyncTask extends AsyncTask<Type, Integer, SFSQLiteException> {

    /**
     * The file to write the contents of the database to
     */
    protected File backupFile;

    /**
     * Filename of the backup without extension and date
     */
    private String fileName;
    /**
     * Message handler for status updates during export
     */
    private Handler statusUpdateHandler = null;
    /**
     * Message handler for post-execution
     */
    private Handler postExecuteHandler = null;

    /**
     * fields for messaging file progress of an export
     */
    private long currSize = 0;
    /**
     * currSize is only ever increased, so progress counts every byte this instance has written.
     * totalSize is recomputed for each zip.
     */
    private long totalSize = 0;

    private boolean forceExecution = false;

    /**
     * Keys for messages to GUI thread
     */
    public static final String MSG_SUCCESS = "MSG_SUCCESS";
    public static final String MSG_NO_STORAGE = "MSG_NO_STORAGE";
    public static final String MSG_TOTALSIZE = "MSG_TOTALSIZE";
    public static final String MSG_CURRSIZE = "MSG_CURRSIZE";
    /**
     * The file count and success flags go only in the post-execute message. The sizes go only in
     * status updates.
     */
    public static final String MSG_FILECOUNT = "MSG_FILECOUNT";
    public static final String MSG_DATABASE_ERROR = "MSG_DATABASE_ERROR";

    /**
     * Success and error flags
     */
    private boolean success = false;
    /**
     * Set only when getZipDirPath returns null.
     */
    private boolean errorNoStorage = false;

    /**
     * The count of copied files
     */
    private int fileCount = 0;

    /**
     * Handlers and fileName stay null. A null fileName puts the app version code into the zip
     * name.
     */
    public CreateBackupAsyncTask() {
        super();
    }

    protected List<String> getDatabaseFileList() {
        return Databases.getFileList();
    }

    protected Map<String, BackupHelper.GetPreferenceImpl> getPreferencesList() {
        return Preferences.getPreferencesList();
    }


    /**
     * A non-null filename replaces the version code in the zip name.
     */
    public CreateBackupAsyncTask(final Handler statusUpdateHandler, final Handler postExecuteHandler,
            final String filename) {
        super();
        this.statusUpdateHandler = statusUpdateHandler;
        this.postExecuteHandler = postExecuteHandler;
        this.fileName = filename;
    }

    public void setPostExecuteHandler(final Handler postExecuteHandler) {
        this.postExecuteHandler = postExecuteHandler;
    }

    public void setStatusUpdateHandler(final Handler statusUpdateHandler) {
        this.statusUpdateHandler = statusUpdateHandler;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected SFSQLiteException doInBackground(final Type... types) {
        // Temp files from earlier runs are deleted before any type check, so they are removed even
        // when no backup is made.
        BackupHelper.deleteTmpFiles(SFApplication.getContext());

        // Only the first type is used. Null, empty or unknown types make no backup and leave
        // success false. Automatic backups run only when AUTO_BACKUP is on or forceExecution is
        // set.
        if (types != null && types.length != 0) {
            Type sicherungstyp = types[0];
            if (sicherungstyp != Type.unknown) {
                if (types[0] != Type.automatic
                        || PreferecenceKeyValueStorage.getInstance()
                                .get(PreferecenceKeyValueStorage.Keys.AUTO_BACKUP) || forceExecution) {
                    createBackup(sicherungstyp, fileName);
                }
            }
        }
        // Always null here, so onPostExecute adds MSG_DATABASE_ERROR only if a subclass returns an
        // exception.
        return null;
    }

    @Override
    protected void onPostExecute(final SFSQLiteException result) {
        super.onPostExecute(result);
        if (postExecuteHandler != null) {
            Bundle msgBundle = new Bundle();

            msgBundle.putBoolean(MSG_SUCCESS, success);
            msgBundle.putBoolean(MSG_NO_STORAGE, errorNoStorage);
            msgBundle.putInt(MSG_FILECOUNT, fileCount);

            if (result != null) {
                msgBundle.putSerializable(MSG_DATABASE_ERROR, result);
            }
            Message postExecuteMsg = Message.obtain();
            postExecuteMsg.setData(msgBundle);
            postExecuteHandler.sendMessage(postExecuteMsg);
        }
    }

    /**
     * @return success or failure
     */
    public boolean createBackup(final Type sicherungstyp, final String filename) {
        // Create a zipped backup of the database files
        String zipFilename = getZipFileName(sicherungstyp, filename);
        // The data is written to a .tmp file first. Only a successful write with at least one
        // database file is given the .zip name.
        String tmpFilename = zipFilename + ".tmp";
        String f = zipFilename + ".zip";
        File zipDirPath = getZipDirPath();
        if (zipDirPath == null) {
            success = false;
            errorNoStorage = true;
            return false;
        } else {

            success = copyBackupFilesToZip(zipDirPath.getPath(), tmpFilename);
            if (success) {
                // A write with zero database files still counts as success, but the temp file is
                // deleted and no .zip is created.
                if (fileCount > 0) {
                    // write to the zip file successfully if fileCount is greater 0
                    // rename the temp file to zip extension
                    File fFile = new File(zipDirPath, tmpFilename);
                    File zip = new File(zipDirPath, f);
                    // Set before the rename, so it names the target even when the rename and the
                    // copy both fail.
                    this.backupFile = zip;
                    success = fFile.renameTo(zip);


                    if (!success) {
                        // rename was not successful, we try to copy the file
                        try (FileInputStream inStream = new FileInputStream(fFile); FileOutputStream dstStream = new FileOutputStream(zip)) {
                            byte[] buffer = new byte[1024];
                            int len;
                            while ((len = inStream.read(buffer)) > 0) {
                                dstStream.write(buffer, 0, len);
                            }
                            inStream.close();
                            dstStream.close();
                            success = true;
                        } catch (IOException ignored) {
                            zip.delete();
                        }
                    }
                    if (success) {
                        // Old backups are pruned only once a .zip exists. Sicherung gets the name
                        // without the extension.
                        Sicherung backup = new Sicherung(zipDirPath.getPath(), zipFilename, sicherungstyp, 0);
                        BackupHelper.deleteOldBackups(SFApplication.getContext(), backup);
                    }

                } else {
                    // nothing was written >> delete the temp file
                    File oldTmpFile = new File(zipDirPath, tmpFilename);
                    oldTmpFile.delete();
                }
            }
            return success;
        }
    }

    private String getZipFileName(final Type sicherungstyp, final String filename) {
        String f;

        // The file name is irrelevant; only the grandparent directory of the database path is
        // used. Example: "/data/data/a.b.c" gives lastname "c".
        File dbFile = DataManager.getContext().getDatabasePath("ignored");
        String dir = dbFile.getParentFile().getParentFile().getAbsolutePath();
        String lastname = dir.substring(dir.lastIndexOf(".") + 1);
        // Stays 0 if the package lookup fails.
        int versionCode = 0;
        try {
            versionCode = SFApplication.getContext().getPackageManager()
                    .getPackageInfo(SFApplication.getContext().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        if (filename == null) {
            // Example: lastname "c", version 42, manual type gives "c42Man" followed by the
            // yyyyMMdd-HHmmss timestamp. Every type other than manually gets "Auto".
            f = lastname + versionCode + (sicherungstyp == Type.manually ? "Man" : "Auto");
        } else {
            f = lastname + filename + (sicherungstyp == Type.manually ? "Man" : "Auto");
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd-HHmmss",
                Locale.getDefault());
        String dateTimeStr = sdf.format(new Date());
        f += dateTimeStr;
        return f;
    }


    protected File getZipDirPath() {
        return BackupHelper.getZipDirPath(SFApplication.getContext());
    }


    /**
     * create zip file from the sqlite database file
     *
     * @param path       destination path
     * @param backupName backup file name without extension
     * @return success
     */
    private boolean copyBackupFilesToZip(final String path, final String backupName) {

        boolean success = true;

        // Only the parent of the database directory is used, and it is walked recursively.
        File dbFile = DataManager.getContext().getDatabasePath(StringTable.get(32));
        String dir = dbFile.getParentFile().getParentFile().getAbsolutePath();
        File backupDir = new File(dir);
        // A missing directory fails before any temp file is created.
        if (!backupDir.isDirectory()) {
            return false;
        }

        // reset counter to file size to be backed up
        totalSize = dirSize(backupDir);

        ZipOutputStream zipOutStream = null;

        try {
            // With a null path, no stream exists, so nothing is written and success stays true.
            if (path == null) {
                writeFilesToZipStream(backupDir, null);
            } else {
                zipOutStream = new ZipOutputStream(new FileOutputStream(
                        path + File.separator + backupName));
                writeFilesToZipStream(backupDir, zipOutStream);

                // Preference entries come after the database files and do not count in fileCount.
                for (Map.Entry<String, BackupHelper.GetPreferenceImpl> entry : getPreferencesList().entrySet()) {
                    StorablePreferences preferences = entry.getValue().getImplementation();
                    addPrefs(zipOutStream, entry.getKey(), preferences);
                }
            }
        } catch (IOException ignored) {
            // Failures outside the per-file database copy reach here, such as opening the zip or
            // writing preferences, and so does one after a database file's entry is started.
            success = false;
        } finally {
            if (zipOutStream != null) {
                try {
                    // Closed in finally, so the temp file is finished and released even after a
                    // failure.
                    zipOutStream.flush();
                    zipOutStream.close();
                } catch (IOException ignored) {
                    success = false;
                }
            }
        }
        return success;
    }

    private void writeFilesToZipStream(final File rootFile, final ZipOutputStream zipOutStream)
            throws IOException {
        int read;
        File[] files = rootFile.listFiles();
        byte[] bytes = new byte[1024];

        // iterate through the input directory
        if (files != null) {
            for (int a = 0; a < files.length; a++) {
                if (files[a].isDirectory()) {
                    // if the current element is a subdirectory, we start the
                    // method again for that directory
                    writeFilesToZipStream(files[a], zipOutStream);
                } else { // the current element is a file.
                    // if this file is the SQLite database file the zip it and
                    // write the next entry to the given zipfile
                    if (getDatabaseFileList().contains(files[a].getName())) {

                        // create a zip byte array entry and write it to stream
                        if (zipOutStream != null) {
                            // A failure before the file's entry is started is swallowed so the
                            // remaining files are still tried. That file is then not counted.
                            // Entries use the bare file name, so a second file with a name already
                            // used fails in putNextEntry and is skipped. A failure after the entry
                            // is started fails the backup, as the entry would stay truncated.
                            boolean entryStarted = false;
                            try (FileInputStream in = new FileInputStream(files[a].getAbsolutePath())) {
                                ZipEntry zipEntry;
                                zipEntry = new ZipEntry(files[a].getName());
                                zipOutStream.putNextEntry(zipEntry);
                                entryStarted = true;
                                while ((read = in.read(bytes)) > 0) {
                                    zipOutStream.write(bytes, 0, read);
                                    currSize = currSize + read;
                                    // One status message is sent per read chunk of up to 1024
                                    // bytes. A 10 KiB file sends about ten.
                                    if (statusUpdateHandler != null) {
                                        Bundle msgBundle = new Bundle();
                                        msgBundle.putLong(MSG_TOTALSIZE, totalSize);
                                        msgBundle.putLong(MSG_CURRSIZE, currSize);
                                        Message msg = Message.obtain();
                                        msg.setData(msgBundle);
                                        statusUpdateHandler.sendMessage(msg);
                                    }
                                }
                                zipOutStream.closeEntry();

                                // counter should be accurate, if all of these
                                // files are correctly saved along the way.
                                fileCount++;
                            } catch (Exception e) {
                                if (entryStarted) {
                                    throw new IOException(e);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * add preferences to zipped backup file
     *
     * @param zipOutStream where to write to
     * @param entryName    name of the zip entry
     * @param preferences  preferences to store
     * @throws IOException if writing to the zip stream fails
     */
    private void addPrefs(final ZipOutputStream zipOutStream, final String entryName, final StorablePreferences preferences)
            throws IOException {
        // A null stream or null preferences skips the entry silently.
        if (zipOutStream != null && preferences != null) {
            ZipEntry zipEntry = new ZipEntry(entryName);
            zipOutStream.putNextEntry(zipEntry);
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            // The map is stored with Java serialization. A non-serializable value throws an
            // IOException that fails the whole backup.
            ObjectOutputStream os = new ObjectOutputStream(bo);
            os.writeObject(preferences.getAllPreferences());
            zipOutStream.write(bo.toByteArray());
            zipOutStream.closeEntry();
        }
    }

    private long dirSize(final File dir) {
        // Iterative walk with the same name filter as writeFilesToZipStream, so totalSize equals
        // the bytes zipped when every read completes.
        Stack<File> filestack = new Stack<>();
        File actDir;
        // Stack initialisieren
        filestack.clear();
        // Stack mit dem übergebenen Verzeichnis füllen.
        filestack.push(dir);
        // Gesamtverzeichnisgrösse
        long dirSize = 0;
        while (!filestack.isEmpty()) {
            // Verzeichnis vom Stack poppen
            actDir = filestack.pop();
            File[] files;
            files = actDir.listFiles();

            if (files != null) {
                for (int a = 0; a < files.length; a++) {
                    if (files[a].isDirectory()) {
                        // Unterverzeichnisse
                        filestack.push(files[a]);
                    } else {
                        // Datei
                        if (getDatabaseFileList().contains(files[a].getName())) {
                            dirSize += files[a].length();
                        }
                    }
                }
            }
        }

        return dirSize;
    }

}
