/*
 * Tests the backup list screen against files in the app's external files folder. setUp marks
 * external storage as mounted and grants write permission before any activity is built. backupFile
 * writes a zero-filled file of a given byte size into that folder. Each test builds the activity,
 * drains the main looper and reads the rows from the list adapter.
 */
package com.jaldavik.smob.android.support;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.jaldavik.mobile.android.base.app.AppStatus;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.SicherungenListe;
import com.jaldavik.smob.android.backup.BackupListActivityTest;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

/** The older backup list: the backup files of the app's backup folder, each with its size. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackupListActivityTest.SAppApplication.class)
public class SicherungenListeTest {

	@Before
	public void setUp() {
		AppStatus.appStartedLegally = true;
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Granted on the application, so every activity built afterwards sees the permission.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	@After
	public void tearDown() {
		AppStatus.appStartedLegally = false;
	}

	private void backupFile(String name, int size) throws Exception {
		File folder = SFApplication.getContext().getExternalFilesDir(null);
		// Creates the folder if it is missing; the result is ignored when it already exists.
		folder.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
			// The content is all zero bytes, so only the name and length matter to the list.
			out.write(new byte[size]);
		}
	}

	@Test
	public void eachBackupIsListedWithItsSize() throws Exception {
		// 1572864 bytes is 1.5 × 1048576, which the row shows as "1,50 MB" with a comma and two
		// decimal places.
		backupFile("sfinanzstatus42Auto20261214-101500.zip", 1572864);

		SicherungenListe activity = Robolectric.buildActivity(SicherungenListe.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		ListAdapter adapter = activity.getListAdapter();
		assertEquals(1, adapter.getCount());
		// A FrameLayout serves as the parent the row is inflated against.
		View row = adapter.getView(0, null, new FrameLayout(activity));
		assertEquals("sfinanzstatus42Auto20261214-101500.zip",
				((TextView) row.findViewById(R.id.SicherungEintragName)).getText().toString());
		assertEquals("1,50 MB", ((TextView) row.findViewById(R.id.SicherungGroesse)).getText().toString());
		assertEquals(activity.getString(R.string.automatisch_art),
				((TextView) row.findViewById(R.id.SicherungArt)).getText().toString());
	}

	@Test
	public void withoutBackupsTheListIsEmpty() {
		// No file is written before this launch.
		SicherungenListe activity = Robolectric.buildActivity(SicherungenListe.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(0, activity.getListAdapter().getCount());
	}
}
