/*
 * Calls refreshLicenseInfo on a StartActivityWithExternalContent that is built but not set up,
 * then idles the main looper so posted results apply. setUp resets the shared licence state to
 * STATE_UNKNOWN, and tearDown sets the licence type back to FREE, since both live in static
 * objects. With type FREE, the refusal leaves the state REFUSED and the type unchanged. With type
 * NONE, the state stays unknown.
 */
package com.jaldavik.smob.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.AccountRegistry;
import unnamed.BuildConfig;
import unnamed.LicenseManager;
import unnamed.LicenseState;

/** The start screen's licence refresh: the licence server refuses, so no licence is granted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBankingApplication.class)
public class LicenseRefreshTest {

	@Before
	public void setUp() {
		LicenseManager.getInstance().licenseInfo.state = LicenseState.STATE_UNKNOWN;
	}

	@After
	public void tearDown() {
		AccountRegistry.config.setLicenseType(BuildConfig.LicenseType.FREE);
	}

	@Test
	public void refusedLicenceLeavesTheFreeLicence() {
		AccountRegistry.config.setLicenseType(BuildConfig.LicenseType.FREE);
		// get() without setup() gives an activity that has not gone through onCreate; only the
		// refresh method is used on it.
		Robolectric.buildActivity(StartActivityWithExternalContent.class).get().refreshLicenseInfo();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(LicenseState.REFUSED, LicenseManager.getInstance().licenseInfo.state);
		assertEquals(BuildConfig.LicenseType.FREE, AccountRegistry.config.getLicenseType());
	}

	@Test
	public void noLicenceTypeAsksNoServer() {
		AccountRegistry.config.setLicenseType(BuildConfig.LicenseType.NONE);
		Robolectric.buildActivity(StartActivityWithExternalContent.class).get().refreshLicenseInfo();
		shadowOf(Looper.getMainLooper()).idle();

		// An unchanged STATE_UNKNOWN shows that no answer was recorded.
		assertEquals(LicenseState.STATE_UNKNOWN, LicenseManager.getInstance().licenseInfo.state);
	}
}
