/*
 * Runs the piggy bank's settings and main activities under TestBankingApplication and checks the
 * stored accounts, the latest toast and the fragment in the main container. savingAmount stores
 * one account saving 10 and opens the settings screen; the settings tests call the preference's
 * change listener directly and read the result through a new PiggyBankManager.
 * AppStatus.appStartedLegally is static, so it is set before and cleared after every test.
 */
package com.jaldavik.smob.android.piggybank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.TestBankingApplication;
import com.jaldavik.smob.android.data.BankingApplication;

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
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import unnamed.AboutPiggyBankFragment;
import unnamed.PiggyBankAccount;
import unnamed.PiggyBankManager;
import unnamed.PiggyBankOverviewFragment;
import unnamed.PiggyBankViewEvent;
import unnamed.SavingTargetBookingsFragment;

/** The piggy bank: its screen opens at the overview and follows its events; its settings save the saving amount. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBankingApplication.class)
public class PiggyBankScreensTest {

	@Before
	public void startedLegally() {
		AppStatus.appStartedLegally = true;
	}

	@After
	public void reset() {
		AppStatus.appStartedLegally = false;
	}


	private Preference savingAmount() throws Exception {
		PiggyBankAccount account = new PiggyBankAccount();
		account.setSavingAmount("10");
		BankingApplication.getInstance().getPiggyBankManager().saveAccounts(Collections.singletonList(account));
		PiggySettingsPrefActivity activity = Robolectric.setupActivity(PiggySettingsPrefActivity.class);
		// Runs the main looper's pending work so the preference fragment is in place before it is
		// looked up.
		ShadowLooper.idleMainLooper();
		PreferenceFragment fragment = (PreferenceFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
		return fragment.findPreference("KEY_SAVINGAMOUNT");
	}

	@Test
	public void aNewSavingAmountIsSaved() throws Exception {
		Preference preference = savingAmount();
		preference.getOnPreferenceChangeListener().onPreferenceChange(preference, "20");

		// A new manager is built so the check reads what was stored, not the instance the screen
		// changed.
		PiggyBankManager stored = new PiggyBankManager(RuntimeEnvironment.getApplication());
		assertEquals("20", stored.accounts.get(0).savingAmount);
		assertTrue(preference.getSummary().toString().startsWith("20 "));
	}

	@Test
	public void anAmountOutsideFiveToThirtyIsRefused() throws Exception {
		Preference preference = savingAmount();
		// 40 is above the range 5 to 30 that the test name gives, so the stored 10 stays and the
		// invalid amount toast shows.
		preference.getOnPreferenceChangeListener().onPreferenceChange(preference, "40");

		assertEquals("10", new PiggyBankManager(RuntimeEnvironment.getApplication()).accounts.get(0).savingAmount);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.piggybank_setup_toast_invalid_amount),
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void opensAtTheOverviewAndFollowsItsEvents() {
		PiggyBankActivity activity = Robolectric.setupActivity(PiggyBankActivity.class);
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container_id)
				instanceof PiggyBankOverviewFragment);

		// View id 5 in the event's intent selects AboutPiggyBankFragment; the looper is idled so
		// that change has run before the check.
		de.greenrobot.event.EventBus.getDefault().post(new PiggyBankViewEvent(new Intent().putExtra("INTENT_CALL_VIEW_ID", 5)));
		ShadowLooper.idleMainLooper();
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container_id)
				instanceof AboutPiggyBankFragment);
	}

	@Test
	public void onceSetUpOpensTheStepItIsStartedWith() {
		// With set_up stored as true, the start intent's view id 3 picks the first screen instead
		// of the overview; Robolectric gives each test a fresh application, so this flag stays in
		// this test.
		RuntimeEnvironment.getApplication().getSharedPreferences("piggybank", 0).edit().putBoolean("set_up", true).commit();
		PiggyBankActivity activity = Robolectric.buildActivity(PiggyBankActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), PiggyBankActivity.class).putExtra("INTENT_CALL_VIEW_ID", 3)).setup().get();

		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container_id)
				instanceof SavingTargetBookingsFragment);
	}
}
