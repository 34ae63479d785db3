package com.jaldavik.smob.android.data;

import android.content.Context;
import android.os.Environment;

import com.jaldavik.mobile.android.base.data.PreferecenceKeyValueStorage;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.data.StorablePreferences;
import com.jaldavik.smob.android.model.Sicherung;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.strings.StringTable;

/**
 * ################################
 * 
 * SD-Card backup HELPER
 * 
 * ################################
 */
public final class BackupHelper {

    public interface GetPreferenceImpl {

        StorablePreferences getImplementation();

    }

    /**
     * BW-APP - zip file
     */
    private static final String FILENAME_BWBANKING = "bwmobilbanking";

    /**
     * S-APP deprecated
     */
    private static final String FILENAME_SPARKASSE = "sfinanzstatus";

    /**
     * S-APP
     */
    private static final String FILENAME_SPARKASSE_PLUS = "sbanking";

    /**
     * SBS - zip file
     */
    private static final String FILENAME_SBUSINESS = "sbusiness";

    private static final String NO_MEDIA = "/.nomedia";

    /**
     * The count in deleteOldBackups reaches this limit at the fifth automatic backup, so besides
     * the new one at most four older automatic backups remain.
     */
    private static final int MAX_AUTO_SICHERUNGEN = 5;

    /**
     * Deletes the file of the given backup, if it exists.
     * 
     * @param sicherung
     */
    public static void deleteBackupFile(Sicherung sicherung) {
        if ((sicherung != null)) {
            String absFilename = sicherung.getAbsFilename();

            if (absFilename != null) {
                File sicherungFile = new File(absFilename);
                if (sicherungFile.exists()) {
                    sicherungFile.delete();
                }
            }
        }

    }

    /**
     * @param context
     * @param parent
     */
    public static void deleteOldBackups(Context context, Sicherung parent) {
        // parent must not be null. Only an automatic backup triggers cleanup; after a manual
        // backup nothing is deleted.
        if (parent.isTypeAutomatic()) {

            int count = 0;
            ArrayList<Sicherung> sicherungList = getBackupList(context);

            String filter = parent.getFilter();

            for (Sicherung sicherung : sicherungList) {
                // Skips the new backup itself and any file whose name contains its name.
                if (!sicherung.getFilename().contains(parent.getFilename())) {
                    // backups matching the filter will be deleted
                    if (sicherung.getFilename().matches(filter)) {
                        deleteBackupFile(sicherung);

                    } else {
                        // while iterating through the list, all
                        // "auto"
                        // -backups will be counted.

                        // INFO A sortedList 'should' ensure, that
                        // the oldest tmp files will be at the end
                        // of a list. You must start deleting at the
                        // end of a list!

                        if (sicherung.isTypeAutomatic()) {
                            // avoid counting manual backups
                            count++;

                            // Which backups are removed depends on list order, the reverse of
                            // Sicherung's natural ordering as returned by getBackupList.
                            if (count >= MAX_AUTO_SICHERUNGEN) {
                                deleteBackupFile(sicherung);
                            }
                        }

                    }

                }

            }
        }

    }

    /**
     * @param context
     */
    public static void deleteTmpFiles(Context context) {
        // getExternalFilesDir returns null when external storage is unavailable; nothing is then
        // cleaned up, and getBackupList returns an empty list.
        final File externalDir = context.getExternalFilesDir(null);
        if (externalDir == null) {
            return;
        }
        final String pathName = externalDir.getAbsolutePath();

        File temp = new File(pathName);

        // validate directory
        if (temp.isDirectory()) {
            // get content
            File[] files = temp.listFiles();

            if (files != null) {
                for (File file : files) {
                    // Compared against the full absolute path, which matches() requires to match
                    // entirely; only direct children of the directory are checked.
                    if (file.getAbsolutePath().matches(StringTable.get(15159))) {
                        file.delete();
                    }
                }
            }
        }

    }

    /**
     * helper method to list the backup files
     * 
     * @return ArrayList of the backup files
     */
    public static ArrayList<Sicherung> getBackupList(Context context) {
        final File externalDir = context.getExternalFilesDir(null);
        if (externalDir == null) {
            return new ArrayList<Sicherung>();
        }
        File backupDir = new File(externalDir.getAbsolutePath());

        List<String> filePattern = new ArrayList<String>();

        final BankingApplication application = BankingApplication.getInstance();

        final AppDerivativeConfig appDerivativeConfig = application.getAppDerivativeConfig();
        // Name fragments are matched as substrings anywhere in a file name.
        if (appDerivativeConfig.isBwMobilbanking()) {
            filePattern.add(FILENAME_BWBANKING);

        }
        if (appDerivativeConfig.isSparkassenApp()) {
            // The older S-App file name stays listed so its backups are still found.
            filePattern.add(FILENAME_SPARKASSE);
            filePattern.add(FILENAME_SPARKASSE_PLUS);
        }
        if (appDerivativeConfig.isSBSApp()) {
            filePattern.add(FILENAME_SBUSINESS);
        }

        // SEARCH FOR SPECIFIC DIRECTORIES AND FILES
        // -- starts at BACKUP-directory
        ArrayList<Sicherung> sicherungList = new ArrayList<Sicherung>();
        searchForBackup(sicherungList, backupDir, filePattern);

        // Sorted by Sicherung's natural ordering and then reversed; deleteOldBackups relies on
        // this order.
        Collections.sort(sicherungList);
        Collections.reverse(sicherungList);

        return sicherungList;
    }

    /**
     * @return - true or false
     */
    public static boolean hasBackupError() {
        PreferecenceKeyValueStorage kvs = PreferecenceKeyValueStorage.getInstance();

        return kvs.get(PreferecenceKeyValueStorage.Keys.BACKUP_ERROR).booleanValue();
    }

    /**
     * @param v
     * @throws SFSQLiteException
     */
    public static void setBackupErrorStatus(boolean v) throws SFSQLiteException {

        PreferecenceKeyValueStorage kvs = PreferecenceKeyValueStorage.getInstance();

        kvs.put(PreferecenceKeyValueStorage.Keys.BACKUP_ERROR, v);

    }

    /**
     * @param context
     */
    public static void init(Context context) {
        // creates the backup directory with a .nomedia file, if missing
        getZipDirPath(context);
    }

    /**
     * @param context
     * @return the backup directory, or null
     */
    public static File getZipDirPath(Context context) {

        File returnValue = null;

        // Anything other than MEDIA_MOUNTED gives null.
        final String state = Environment.getExternalStorageState();

        boolean available = Environment.MEDIA_MOUNTED.equals(state);
        if (available) {
            File rootDir = context.getExternalFilesDir(null);
            if (rootDir != null) {
                // create directory
                // /sdcard/android/data/<package name>/files
                if (!rootDir.exists() || !new File(rootDir, NO_MEDIA).exists()) {
                    try {
                        rootDir.mkdir();
                        // add .nomedia
                        File nomediaFile = new File(rootDir, NO_MEDIA);
                        nomediaFile.createNewFile();
                    } catch (IOException e) {
                        // stop
                        return null;
                    }
                }

                if (rootDir.isDirectory()) {
                    returnValue = rootDir;
                }
            }
        }
        return returnValue;
    }

    /**
     * In dieser Methode muss darauf geachtet werden, dass nur immer
     * Sicherungen gefunden werden, welche der derzeitigen App- Installation
     * entsprechen
     * 
     * @param sicherungList
     *            ArrayList of Sicherung is passed-in
     * @param rootDir
     *            BACKUP-Home directory
     * @param pattern
     *            the unique part of the filename is preset
     */
    private static void searchForBackup(ArrayList<Sicherung> sicherungList, File rootDir,
            List<String> pattern) {
        // Errors are swallowed on every level, so an unreadable entry only drops itself from the
        // result.
        try {
            if (rootDir.isDirectory()) {
                File[] dirContent = rootDir.listFiles();

                if (dirContent != null) {
                    for (File entry : dirContent) {
                        try {
                            searchForBackup(sicherungList, entry, pattern);
                        } catch (Exception e) {
                            // continue
                        }

                    }
                }
            } else {
                // ITS A FILE ...
                for (String predicate : pattern) {
                    // A file whose name contains several fragments is added once per fragment.
                    if (rootDir.getName().contains(predicate)) {

                        // push to list
                        sicherungList.add(new Sicherung(rootDir));
                    }

                }

            }

        } catch (Exception e) {
            // continue
        }

    }

}
