/*
 * Runs KontoeinrichtungActivity under Robolectric and hands results to the screens it starts. The
 * helper started drains the shadow's queue of screens started for a result until it finds one of
 * the wanted class. Screens before the match, such as a login, are skipped and lost. After a bank
 * choice carrying a bank code, the activity moves its flow to the KEA2 step, keeps the code and
 * starts KEAActivity. It also stores the code as the prefilled one, while a cancelled choice
 * finishes the activity.
 */
package com.jaldavik.smob.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.jaldavik.mobile.android.base.app.AppStatus;
import com.jaldavik.mobile.android.base.data.BrandingPreferences;
import com.jaldavik.smob.android.kea.KEAActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import unnamed.FlowState;

/** The older account setup: the bank choice first, then the app's account setup for that bank. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBankingApplication.class)
public class KontoeinrichtungActivityTest {

	@Before
	public void setUp() {
		AppStatus.appStartedLegally = true;
	}

	@After
	public void tearDown() {
		AppStatus.appStartedLegally = false;
	}

	/** The next screen started for a result of that class (the base may start the login before it). */
	private static Intent started(ShadowActivity shadow, Class<?> screen) {
		ShadowActivity.IntentForResult next;
		// Each call takes one entry off the queue, so a later call only sees screens started after
		// the match.
		while ((next = shadow.getNextStartedActivityForResult()) != null) {
			if (screen.getName().equals(next.intent.getComponent().getClassName())) {
				return next.intent;
			}
		}
		// Returns null when no started screen of that class is left, which the caller's
		// assertNotNull then reports.
		return null;
	}

	@Test
	public void chosenBankGoesOnToTheAccountSetupPrefilled() throws Exception {
		KontoeinrichtungActivity activity = Robolectric.buildActivity(KontoeinrichtungActivity.class).setup().get();
		// Idling the main looper runs work posted during setup before the queue of started screens
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
		ShadowActivity shadow = shadowOf(activity);

		Intent chooseBank = started(shadow, ChooseBank.class);
		assertNotNull(chooseBank);

		// The result carries the bank code under "blz" and the bank name under "bankname"; the
		// code is what later shows up in the values and the preferences.
		shadow.receiveResult(chooseBank, Activity.RESULT_OK,
				new Intent().putExtra("blz", "12345678").putExtra("bankname", "Testbank"));
		shadowOf(Looper.getMainLooper()).idle();

		// The fragment for the new step is found by the tag that FlowState gives that step.
		assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(FlowState.Step.KEA2.tag));
		assertEquals(FlowState.Step.KEA2, activity.flowState.currentStep);
		assertEquals("12345678", activity.getValues().get("blz"));
		assertNotNull(started(shadow, KEAActivity.class));
		// The chosen code is also kept in the branding preferences as the prefilled one for the
		// next setup screen.
		assertEquals("12345678", BrandingPreferences.getInstance().getPrefilledKeaBlz());
	}

	@Test
	public void noBankChosenEndsTheSetup() {
		KontoeinrichtungActivity activity = Robolectric.buildActivity(KontoeinrichtungActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ShadowActivity shadow = shadowOf(activity);

		// A cancelled result with no data stands for no bank being chosen.
		shadow.receiveResult(started(shadow, ChooseBank.class), Activity.RESULT_CANCELED, null);
		shadowOf(Looper.getMainLooper()).idle();

		// isFinishing is true once the activity has called finish.
		assertTrue(activity.isFinishing());
	}
}
