package com.jaldavik.smob.android.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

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

/** The cloud settings screen: shows the connection and, once it is removed, closes with result 1. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBankingApplication.class)
public class CloudScreensTest {

	@Before
	public void startedLegally() {
		AppStatus.appStartedLegally = true;
	}

	@After
	public void reset() {
		AppStatus.appStartedLegally = false;
	}

	@Test
	public void removingTheConnectionClosesTheScreen() {
		CloudSettings.getInstance().setCloudId("SFCLOUD");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudSettingsActivity.class).putExtra("PARAM_NEXT_FRAGMENT", 1);
		CloudSettingsActivity activity = Robolectric.buildActivity(CloudSettingsActivity.class, intent).setup().get();
		ShadowLooper.idleMainLooper();

		assertTrue(activity.findViewById(R.id.cloud_settings_disconnect).performClick());

		assertNull(CloudSettings.getInstance().getCloudId());
		assertTrue(activity.isFinishing());
		assertEquals(1, shadowOf(activity).getResultCode());
	}
}
