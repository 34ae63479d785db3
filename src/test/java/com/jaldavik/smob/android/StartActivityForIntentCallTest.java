/*
 * Launches StartActivityForIntentCall with two kinds of incoming intent and checks how it reacts
 * to each. An intent marked as opened from recents starts LauncherActivity and finishes the
 * screen. An intent typed as a PDF, delivered again through onNewIntent, leads to the dialog
 * fragment tagged DIALOG_1013. One helper builds each screen under a MaterialComponents theme,
 * takes it to resumed and drains the main looper. The static appStartedLegally flag is set around
 * each test.
 */
package com.jaldavik.smob.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.jaldavik.mobile.android.base.app.AppStatus;
import com.jaldavik.smob.android.sfinanzstatus.LauncherActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** The older entry for outside intents: a relaunch from recents, a shared document without document sharing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBankingApplication.class)
public class StartActivityForIntentCallTest {

	@Before
	public void setUp() {
		AppStatus.appStartedLegally = true;
	}

	@After
	public void tearDown() {
		AppStatus.appStartedLegally = false;
	}

	/**
	 * setup() runs onCreate, which inflates the layout, so the theme must already be set when it
	 * is called.
	 */
	private StartActivityForIntentCall launch(Intent intent) {
		ActivityController<StartActivityForIntentCall> controller =
				Robolectric.buildActivity(StartActivityForIntentCall.class, intent);
		controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
		StartActivityForIntentCall activity = controller.setup().get();
		// Drains the main looper so that anything the activity posted while starting, such as a
		// started activity or a shown dialog, is done before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	@Test
	public void relaunchFromRecentsOpensTheAppPlain() {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(context, StartActivityForIntentCall.class)
				.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
		StartActivityForIntentCall activity = launch(intent);

		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(LauncherActivity.class.getName(), started.getComponent().getClassName());
		// The screen only forwards here: it finishes itself right after starting the launcher.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void sharedDocumentWithoutDocumentSharingIsRefused() {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(context, StartActivityForIntentCall.class).setType("application/pdf");
		StartActivityForIntentCall activity = launch(intent);
		// a second document shared while the screen is open (in front, so its dialog shows)
		activity.onNewIntent(intent);
		// Drains the work queued by onNewIntent before the dialog fragment is looked up by its
		// tag.
		shadowOf(Looper.getMainLooper()).idle();

		assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("DIALOG_1013"));
	}
}
