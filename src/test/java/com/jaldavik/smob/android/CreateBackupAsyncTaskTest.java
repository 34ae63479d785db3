/*
 * Calls CreateBackupAsyncTask.createBackup directly against Robolectric's app folders, with the
 * external storage state set at the start of each test. The first test writes a known byte string
 * as the app's database file and adds a stray file beside it. It then opens the zip that the task
 * names in backupFile and checks each entry. The other two tests check that a failing read or
 * removed storage makes createBackup return false and leaves backupFile null. Each test writes the
 * files it needs before calling the task.
 */
package com.jaldavik.smob.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.jaldavik.mobile.android.base.app.BaseAppTest;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.data.CipherDbAdapter;
import com.jaldavik.smob.android.model.Sicherung;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The manual backup: the app's database files and its preference sets zipped into the backup
 * folder, and read back from the zip.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseAppTest.TestApplication.class)
public class CreateBackupAsyncTaskTest {

    @Test
    public void aManualBackupHoldsTheDatabaseFileAndThePreferenceSets() throws Exception {
        // The backup is expected with storage mounted and not with it removed (see the last test),
        // so the state is set before the task runs.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // getDatabasePath only resolves a path under the app's databases folder, and that folder
        // may not exist yet, hence mkdirs on its parent.
        File database = SFApplication.getContext().getDatabasePath(CipherDbAdapter.DATABASE_NAME);
        database.getParentFile().mkdirs();
        // ISO_8859_1 maps each char to one byte, so the 15 characters of "encrypted pages" become
        // exactly the 15 bytes the zip entry must match.
        byte[] content = "encrypted pages".getBytes(StandardCharsets.ISO_8859_1);
        try (FileOutputStream out = new FileOutputStream(database)) {
            out.write(content);
        }
        // a file of the same folder that is no database of the app stays out
        new FileOutputStream(new File(database.getParentFile(), "other.db")).close();

        CreateBackupAsyncTask task = new CreateBackupAsyncTask();
        // The type manually and the name "Test" shape the file name: the assertion below expects
        // it to contain "TestMan" and to end in .zip.
        assertTrue(task.createBackup(Sicherung.Type.manually, "Test"));

        // backupFile is read from the task after the call, as the place where the finished zip was
        // left.
        File zip = task.backupFile;
        assertNotNull(zip);
        assertTrue(zip.getName(), zip.getName().contains("TestMan") && zip.getName().endsWith(".zip"));
        try (ZipFile backup = new ZipFile(zip)) {
            // The database entry is stored under its bare file name, not under its folder path.
            ZipEntry entry = backup.getEntry(CipherDbAdapter.DATABASE_NAME);
            try (InputStream in = backup.getInputStream(entry)) {
                assertArrayEquals(content, in.readAllBytes());
            }
            // other.db sits in the same folder as the database but must not be copied into the
            // zip.
            assertEquals(null, backup.getEntry("other.db"));
            ZipEntry tracking = backup.getEntry(com.jaldavik.smob.android.data.Preferences.PREFS_NAME_TRACKING);
            // The tracking preference set is stored with Java serialization, so an
            // ObjectInputStream reads back a single Map.
            try (ObjectInputStream in = new ObjectInputStream(backup.getInputStream(tracking))) {
                assertTrue(in.readObject() instanceof Map);
            }
        }
        // After a successful run, no .tmp file with the zip's base name may be left in the backup
        // folder.
        assertFalse(new File(zip.getParentFile(), zip.getName().replace(".zip", ".tmp")).exists());
    }

    @Test
    public void aDatabaseFileWhoseReadFailsFailsTheBackup() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File database = SFApplication.getContext().getDatabasePath(CipherDbAdapter.DATABASE_NAME);
        database.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(database)) {
            out.write("encrypted pages".getBytes(StandardCharsets.ISO_8859_1));
        }
        // the banking database opens, but its first read fails with an I/O error
        Files.createSymbolicLink(new File(database.getParentFile(), "mkabankingapplication.db").toPath(),
                Paths.get("/proc/self/mem"));

        // With one of the database files unreadable, createBackup must return false and must not
        // leave a zip in backupFile.
        CreateBackupAsyncTask task = new CreateBackupAsyncTask();
        assertFalse(task.createBackup(Sicherung.Type.manually, "Test"));
        assertEquals(null, task.backupFile);
    }

    @Test
    public void withoutExternalStorageNoBackupIsMade() {
        // With storage removed, createBackup returns false and backupFile stays null, as the two
        // assertions below require.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        CreateBackupAsyncTask task = new CreateBackupAsyncTask();

        assertFalse(task.createBackup(Sicherung.Type.manually, "Test"));
        assertEquals(null, task.backupFile);
    }
}
