/*
 * Stores tracking as allowed through the TrackingManager singleton, opens TrackingConfiguration,
 * leaves it with back and pauses it, then checks that the stored choice is still allowed. tearDown
 * resets the singleton's private static instance field by reflection, so the next test builds a
 * new manager against its own application.
 */
package com.jaldavik.smob.android;

import static org.junit.Assert.assertTrue;

import com.jaldavik.mobile.android.base.app.AppStatus;
import com.jaldavik.mobile.android.base.tracking.TrackingManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The tracking setting: leaving it keeps the stored choice the box was shown with. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBankingApplication.class)
public class TrackingConfigurationTest {

	@Before
	public void setUp() {
		AppStatus.appStartedLegally = true;
	}

	@After
	public void tearDown() throws Exception {
		AppStatus.appStartedLegally = false;
		// The store keeps this test's application preferences in its static instance.
		java.lang.reflect.Field instance = TrackingManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	@Test
	public void leavingWithoutTouchingTheBoxKeepsTrackingAllowed() {
		// The choice is stored before the screen is built, so its box is shown from this value.
		TrackingManager.getInstance().setGoogleAnalyticsAllowed(true);
		ActivityController<TrackingConfiguration> controller = Robolectric.buildActivity(TrackingConfiguration.class);
		controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
		controller.setup().get().onBackPressed();
		// The controller is paused explicitly after back, so any saving the screen does on pause
		// has run before the check.
		controller.pause();

		assertTrue(TrackingManager.getInstance().isGoogleAnalyticsAllowed());
	}
}
