/*
 * Builds a backup zip whose tracking preference entry is a serialized HashMap holding a Date. It
 * then runs restoreBackup and expects the task's private success flag to be false. MkaLib's static
 * facade is swapped by reflection for a dynamic proxy, so the restore's database steps run against
 * proxies. These proxies return null or a checkpoint use case over a repository that returns null.
 * The old facade is put back in finally, so other tests still see it.
 */
package com.jaldavik.smob.android;

import static org.junit.Assert.assertFalse;

import com.jaldavik.mobile.android.base.app.BaseAppTest;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.mka.MkaLib;
import com.jaldavik.mobile.android.mka.coredomain.repository.RoomDatabaseRepository;
import com.jaldavik.mobile.android.mka.domain.usecase.database.ForceDatabaseCheckpointUseCase;
import com.jaldavik.mobile.android.mka.facades.DatabaseFacade;
import com.jaldavik.mobile.android.mka.facades.MkaFacade;
import com.jaldavik.smob.android.data.Preferences;
import com.jaldavik.smob.android.model.Sicherung;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Date;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Restoring a manual backup: its preference sets are read back from the zip. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseAppTest.TestApplication.class)
public class RestoreBackupAsyncTaskTest {

    @Test
    public void preferencesHoldingAnotherClassFailTheRestore() throws Exception {
        // The zip lies in the app's cache folder, and the Sicherung below points at that folder
        // and file name.
        File zip = new File(SFApplication.getContext().getCacheDir(), "Test_1.zip");
        HashMap<String, Object> prefs = new HashMap<>();
        // The only value is a java.util.Date, the class that the test name says makes the restore
        // fail.
        prefs.put("since", new Date(0));
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry(Preferences.PREFS_NAME_TRACKING));
            new ObjectOutputStream(out).writeObject(prefs);
        }
        // Every method of this repository proxy returns null.
        Object repository = Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {RoomDatabaseRepository.class}, (proxy, method, args) -> null);
        Field facade = MkaLib.class.getDeclaredField("facade");
        facade.setAccessible(true);
        // The old value is kept, so the finally block can put the static field back.
        Object before = facade.get(null);
        // The proxy implements both MkaFacade and DatabaseFacade: getDatabase returns the proxy
        // itself, and every other call returns a new ForceDatabaseCheckpointUseCase over the
        // null-returning repository.
        facade.set(null, Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {MkaFacade.class, DatabaseFacade.class},
                (proxy, method, args) -> "getDatabase".equals(method.getName()) ? proxy
                        : new ForceDatabaseCheckpointUseCase((RoomDatabaseRepository) repository)));
        try {
            // The two nulls are passed as given; the Sicherung names the zip's folder and file,
            // with the type manually and 0.
            RestoreBackupAsyncTask task = new RestoreBackupAsyncTask(null, null,
                    new Sicherung(zip.getParent(), zip.getName(), Sicherung.Type.manually, 0));
            task.restoreBackup(task.getSicherung());
            // success is private, so it is read by reflection after restoreBackup returns.
            Field success = RestoreBackupAsyncTask.class.getDeclaredField("success");
            success.setAccessible(true);
            assertFalse(success.getBoolean(task));
        } finally {
            // The static facade is restored even when the restore or the assertion throws.
            facade.set(null, before);
        }
    }
}
