/*
 * Drives AlarmRegistration under Robolectric against one stored bank access, with bank code
 * 12345678, id 5 and login kunde1, added to DataManager's static user list before each test. Scans
 * are fed straight into onActivityResult as a pipe-separated code of four fields: a token, the
 * SHA-256 hash of the access id, the bank code, and a last field. A MockWebServer answers as the
 * access's alarm server, whose URL is stored in the alarm_registration preferences. The tests
 * cover opening the scanner, refusing codes, asking for a missing PIN, and registrations that
 * succeed or report an unknown device.
 */
package com.jaldavik.smob.android.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.google.zxing.client.android.CaptureActivity;
import com.jaldavik.mobile.android.base.app.AppStatus;
import com.jaldavik.mobile.android.base.app.AppUtils;
import com.jaldavik.mobile.android.base.data.CipherDbAdapter;
import com.jaldavik.smob.android.PinEingabe;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.TestBankingApplication;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.model.Benutzer;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.RegistrationFragments;

/**
 * The account alarm's QR registration: a scanned code is matched to a stored bank access, the
 * PIN asked for when none is kept, and the alarm registered at the access's alarm server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBankingApplication.class)
public class AlarmRegistrationTest {

	/**
	 * A new local HTTP server for each test instance, started in setUp and shut down in tearDown.
	 */
	private final MockWebServer server = new MockWebServer();
	private Benutzer access;

	@Before
	public void setUp() throws Exception {
		DataManager.getInstance().createAdapter(CipherDbAdapter.getInstance());
		AppStatus.appStartedLegally = true;
		com.jaldavik.hbci.model.Benutzer hbciUser = new com.jaldavik.hbci.model.Benutzer();
		hbciUser.bank = new com.jaldavik.hbci.model.Bank();
		access = new Benutzer(hbciUser, false);
		access.setBankCodeNumber("12345678");
		// The id matters: codes carry the SHA-256 hash of "5", and the screen uses it to match a
		// scanned code to this access.
		access.setId(5);
		access.setLoginName("kunde1");
		DataManager.getInstance().getBenutzer().add(access);
		server.start();
	}

	@After
	public void tearDown() throws Exception {
		DataManager.getInstance().getBenutzer().clear();
		AppStatus.appStartedLegally = false;
		server.shutdown();
	}

	private AlarmRegistration screen() {
		AlarmRegistration activity = Robolectric.buildActivity(AlarmRegistration.class).setup().get();
		assertNotNull(activity.findViewById(R.id.alarm_registration_scan));
		return activity;
	}

	private static void scanned(AlarmRegistration activity, String contents) {
		// Delivers the scan as the activity result the screen reads, with request code 1 and the
		// scanned text under SCAN_RESULT.
		activity.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", contents));
	}

	private static String code(String token) throws Exception {
		// For example, code("T1") + "X" gives T1, the hash, 12345678 and X joined by pipes;
		// without the added X the last field is empty.
		return token + "|" + AppUtils.getSha256Hash("5") + "|12345678|";
	}

	@Test
	public void allowingTheCameraOpensTheScanner() {
		AlarmRegistration activity = screen();

		activity.findViewById(R.id.alarm_registration_scan).performClick();
		// The permission result is delivered by hand, with request code 0 and the camera granted,
		// and this is what makes the screen start the scanner.
		activity.onRequestPermissionsResult(0, new String[] { Manifest.permission.CAMERA },
				new int[] { PackageManager.PERMISSION_GRANTED });

		Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
	}

	@Test
	public void aCodeOfNoStoredAccessOrOfAnotherFormIsRefused() throws Exception {
		AlarmRegistration activity = screen();

		// The hash of "6" matches no stored access id, so the screen says the code does not fit
		// the accounts.
		scanned(activity, "T1|" + AppUtils.getSha256Hash("6") + "|12345678|X");
		assertEquals(activity.getString(R.string.qr_code_passt_nicht_zu_konten), ShadowToast.getTextOfLatestToast());

		// The access matches but the last field is empty, so the screen reports that recognition
		// failed.
		scanned(activity, code("T1"));
		assertEquals(activity.getString(R.string.erkennung_fehlgeschlagen), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anAccessWithoutPinAsksForIt() throws Exception {
		AlarmRegistration activity = screen();

		// A well-formed code for an access whose HBCI user has no PIN set, so PIN entry is started
		// for a result, with the login name as an extra.
		scanned(activity, code("T1") + "X");

		Intent pinEntry = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(PinEingabe.class.getName(), pinEntry.getComponent().getClassName());
		assertEquals("kunde1", pinEntry.getStringExtra("INTENT_EXTRA_BENUTZERKENNUNG"));
	}

	/** Scans a code of the access (its PIN kept) and lets its alarm server answer. */
	private AlarmRegistration register(String answer) throws Exception {
		// With a PIN set, the screen skips PIN entry and goes straight to the server.
		access.getHbciBenutzer().setPin("12345");
		// The server URL is stored under the key bank code, slash, login name; commit() writes it
		// synchronously, so the screen can read it at once.
		RuntimeEnvironment.getApplication().getSharedPreferences("alarm_registration", 0).edit()
				.putString("12345678/kunde1", server.url("/alarm").toString()).commit();
		// One queued answer serves the single request expected.
		server.enqueue(new MockResponse().setBody(answer));
		AlarmRegistration activity = screen();
		scanned(activity, code("T1") + "X");
		// The request runs while a ProgressDialog is showing. The loop polls up to 30 times at 100
		// ms each, about 3 seconds at most, and idles the main looper each time so the answer's
		// callbacks run. It stops as soon as no progress dialog is showing.
		for (int i = 0; i < 30 && ShadowDialog.getLatestDialog() instanceof ProgressDialog
				&& ShadowDialog.getLatestDialog().isShowing(); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return activity;
	}

	@Test
	public void theAlarmIsRegisteredAtTheAccessesServer() throws Exception {
		AlarmRegistration activity = register("{\"returnCode\":0,\"deviceId\":\"A7\"}");

		// takeRequest waits up to 5 seconds and returns null if no request arrived.
		RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
		// The screen appends RegisterAlarm to the stored base path /alarm.
		assertEquals("/alarm/RegisterAlarm", request.getPath());
		JSONObject body = new JSONObject(request.getBody().readUtf8());
		assertEquals("T1", body.getString("deviceToken"));
		assertEquals("kunde1", body.getString("loginName"));
		assertEquals("12345678", body.getString("blz"));
		assertTrue(activity.getSupportFragmentManager()
				.findFragmentById(R.id.main_fragment_container_id) instanceof RegistrationFragments);
		assertEquals(activity.getString(R.string.kontowecker_registrierung_erfolgreich), ShadowToast.getTextOfLatestToast());
		// The deviceId from the server's answer is kept on the access.
		assertEquals("A7", access.getDeviceId());
	}

	@Test
	public void anUnknownDeviceIsReportedAndNothingRegistered() throws Exception {
		// An answer with returnCode 9006 is shown as an alert with the device-not-present message,
		// and no device id is stored.
		AlarmRegistration activity = register("{\"returnCode\":9006}");

		AlertDialog message = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.kontowecker_device_id_nicht_vorhanden),
				shadowOf(message).getMessage().toString());
		assertNull(access.getDeviceId());
	}
}
