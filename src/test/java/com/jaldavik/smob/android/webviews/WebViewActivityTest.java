/*
 * Builds WebViewActivity from an intent carrying a URL and a no-permissions flag, then calls
 * executeTransaction directly with a request id. It checks which HbciTransactionTaskManager method
 * is reached and with which account. setUp replaces the manager singleton with one that only
 * records the accounts it is handed, and tearDown resets it together with the AppStatus flag.
 */
package com.jaldavik.smob.android.webviews;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import com.jaldavik.mobile.android.base.app.AppStatus;
import com.jaldavik.smob.android.TestBankingApplication;
import com.jaldavik.smob.android.communication.HbciTransactionTaskManager;
import com.jaldavik.smob.android.communication.smobs.HbciTransactionTaskUiHelper;
import com.jaldavik.smob.android.model.Konto;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The web view screen's HBCI requests: the account data fetch its silent login asks for when it is left, and the SMS-to-push change. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBankingApplication.class)
public class WebViewActivityTest {

	/**
	 * One list per recorded manager method. JUnit builds a fresh test object for each test, so
	 * every test starts with both lists empty.
	 */
	private final List<Konto> fetched = new ArrayList<>();
	private final List<Konto> changed = new ArrayList<>();

	@Before
	public void setUp() {
		// Set before the activity is built and cleared in tearDown, because the field is static
		// and would otherwise carry into later tests.
		AppStatus.appStartedLegally = true;
		// the bank is not reached: the manager notes which account's data is fetched
		HbciTransactionTaskManager.setInstance(new HbciTransactionTaskManager() {
			@Override
			public void executeGetAccountData(HbciTransactionTaskUiHelper helper, Konto konto, Context context,
					Boolean isSettingsCalled, boolean withAccountData) {
				fetched.add(konto);
			}

			@Override
			public void executeChangeTanMethod(HbciTransactionTaskUiHelper helper, Konto konto, Context context,
					boolean withAccountData) {
				changed.add(konto);
			}
		});
	}

	@After
	public void tearDown() {
		HbciTransactionTaskManager.resetInstance();
		AppStatus.appStartedLegally = false;
	}

	@Test
	public void theFetchAfterLeavingStartsTheAccountDataFetch() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
				.putExtra(WebViewActivity.EXTRA_INTENT_URL, "https://banking.example.de/limits")
				.putExtra(WebViewActivity.EXTRA_INTENT_REQUEST_PERMISSIONS, false);
		// Only create() is run; the activity is never started or resumed.
		WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).create().get();
		Konto konto = new Konto();

		// REQUEST_ID_NONE ends in the account data fetch.
		activity.executeTransaction(konto, WebViewActivity.REQUEST_ID_NONE);

		// Exactly one fetch, with the same Konto object that was passed in.
		assertEquals(Collections.singletonList(konto), fetched);
	}

	@Test
	public void aStoredSingleUsersAccountIsChangedWhenTheAllUsersFlagIsSetToo() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
				.putExtra(WebViewActivity.EXTRA_INTENT_URL, "https://banking.example.de/sms2push")
				.putExtra(WebViewActivity.EXTRA_INTENT_REQUEST_PERMISSIONS, false);
		WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).create().get();
		Konto konto = new Konto();
		// as the back press reads both stored settings, then passes the single user's account
		activity.forAllSMSUser = true;

		// REQUEST_ID_SMS2PUSH goes to executeChangeTanMethod with the passed account, even though
		// forAllSMSUser is true.
		activity.executeTransaction(konto, WebViewActivity.REQUEST_ID_SMS2PUSH);

		assertEquals(Collections.singletonList(konto), changed);
	}
}
