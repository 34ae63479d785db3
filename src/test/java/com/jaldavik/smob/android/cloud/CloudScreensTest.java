/*
 * Each test sets state on the CloudSettings singleton, launches one cloud screen through
 * Robolectric and idles the main looper. It then clicks or calls the screen's listeners and reads
 * the singleton back. disconnect and setCloudId set the starting state explicitly, since the
 * singleton keeps state from earlier tests.
 */
package com.jaldavik.smob.android.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.Preference;
import android.preference.SwitchPreference;
import android.widget.EditText;

import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.TestBankingApplication;

import com.jaldavik.mobile.android.base.app.AppStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import unnamed.CloudSettings;

/**
 * The cloud screens: the settings screen shows the connection and, once it is removed, closes with
 * result 1; the connection steps refuse an empty id and keep a given one; the preferences wait for
 * the privacy consent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBankingApplication.class)
public class CloudScreensTest {

	@Before
	public void startedLegally() {
		// A static flag, cleared again after each test.
		AppStatus.appStartedLegally = true;
	}

	@After
	public void reset() {
		AppStatus.appStartedLegally = false;
	}

	@Test
	public void removingTheConnectionClosesTheScreen() {
		// A stored id gives the settings screen a connection to show and to remove.
		CloudSettings.getInstance().setCloudId("SFCLOUD");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudSettingsActivity.class).putExtra("PARAM_NEXT_FRAGMENT", 1);
		CloudSettingsActivity activity = Robolectric.buildActivity(CloudSettingsActivity.class, intent).setup().get();
		ShadowLooper.idleMainLooper();

		// performClick returns true only if a click listener is set, so this also checks that the
		// disconnect button is wired.
		assertTrue(activity.findViewById(R.id.cloud_settings_disconnect).performClick());

		// Removing the connection clears the stored id.
		assertNull(CloudSettings.getInstance().getCloudId());
		assertTrue(activity.isFinishing());
		// The shadow keeps the result code passed to setResult.
		assertEquals(1, shadowOf(activity).getResultCode());
	}

	@Test
	public void theConnectionStepsRefuseAnEmptyIdAndKeepAGivenOne() {
		// Starts from no connection, whatever an earlier test stored.
		CloudSettings.getInstance().disconnect();
		CloudConnectActivity activity = Robolectric.buildActivity(CloudConnectActivity.class).setup().get();
		ShadowLooper.idleMainLooper();
		// The start step's next button moves on to the connect step. Idling lets the resulting
		// fragment change run before the connect views are looked up.
		activity.findViewById(R.id.cloud_start_next).performClick();
		ShadowLooper.idleMainLooper();

		activity.findViewById(R.id.cloud_connect_button).performClick();
		EditText id = activity.findViewById(R.id.cloud_connect_id);
		// An empty field gets an error set on it, and nothing is stored.
		assertNotNull(id.getError());
		assertNull(CloudSettings.getInstance().getCloudId());

		// A non-empty id is taken as it is, and the screen goes on to the preferences screen and
		// finishes.
		id.setText("erika@example.org");
		activity.findViewById(R.id.cloud_connect_button).performClick();
		assertEquals("erika@example.org", CloudSettings.getInstance().getCloudId());
		assertEquals(CloudSettingsPrefActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void thePreferencesWaitForThePrivacyConsent() {
		CloudSettings.getInstance().disconnect();
		// Disconnecting first drops state left by other tests, so only a stored id is present when
		// the preferences open.
		CloudSettings.getInstance().setCloudId("SFCLOUD");
		CloudSettingsPrefActivity activity = Robolectric.buildActivity(CloudSettingsPrefActivity.class).setup().get();
		ShadowLooper.idleMainLooper();
		// A PreferenceActivity hosts framework fragments, so the platform fragment manager is
		// used, not the support one.
		CloudSettingsPrefFragment fragment = (CloudSettingsPrefFragment) activity.getFragmentManager()
				.findFragmentById(android.R.id.content);
		Preference syncNow = fragment.findPreference("KEY_SYNC_NOW");
		// Before consent, the sync entry is disabled.
		assertFalse(syncNow.isEnabled());

		((SwitchPreference) fragment.findPreference("KEY_CHECK_DATAPRIVACY")).getOnPreferenceChangeListener()
				.onPreferenceChange(null, true);

		// Calling the switch's change listener directly with true stores the consent and enables
		// the sync entry in the same step.
		assertTrue(CloudSettings.getInstance().privacyAccepted);
		assertTrue(syncNow.isEnabled());
	}
}
