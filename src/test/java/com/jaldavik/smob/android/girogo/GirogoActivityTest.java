/*
 * Robolectric tests of GirogoActivity and GirogoDetailActivity, which choose their first fragment
 * from the static AccountRegistry.girogoData. After that, they react to NavigationEvents posted to
 * the default EventBus. Each event carries a result code and an intent whose INTENT_NEXT_VIEW
 * names the next step. Here, a code of -1, the value of Activity.RESULT_OK, with a next view swaps
 * the fragment, while RESULT_CANCELED finishes the activity. The static registry is cleared before
 * each test so that every test starts with no contract.
 */
package com.jaldavik.smob.android.girogo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import com.jaldavik.mobile.android.base.app.AppStatus;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.TestBankingApplication;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AccountRegistry;
import unnamed.CardDetailsFragment;
import unnamed.ContractFragment;
import unnamed.IntroFragment;
import unnamed.NavigationEvent;

import static org.robolectric.Shadows.shadowOf;

/** The girogo screen: no contract opens the introduction, a step shows the contracts, another result ends it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBankingApplication.class)
public class GirogoActivityTest {

	@Before
	public void startedLegally() {
		AppStatus.appStartedLegally = true;
		// contracts is static and shared across tests, so clearing it makes "no contract" the
		// starting point of each test.
		AccountRegistry.girogoData.contracts.clear();
	}

	@After
	public void reset() {
		AppStatus.appStartedLegally = false;
	}

	private static Fragment shown(GirogoActivity activity) {
		// Idles first so that transactions queued by setup or by an event have run before the
		// container is read.
		ShadowLooper.idleMainLooper();
		return activity.getSupportFragmentManager().findFragmentById(R.id.girogo_fragment_container);
	}

	@Test
	public void noContractOpensTheIntroductionAndAStepTheContracts() {
		GirogoActivity activity = Robolectric.setupActivity(GirogoActivity.class);
		assertTrue(shown(activity) instanceof IntroFragment);

		// Next view 2 with account 5 opens the contracts fragment, with 5 passed on as its
		// INTENT_KONTO_ID argument.
		EventBus.getDefault().post(new NavigationEvent(-1,
				new Intent().putExtra("INTENT_NEXT_VIEW", 2).putExtra("INTENT_KONTO_ID", 5L)));
		Fragment contracts = shown(activity);
		assertTrue(contracts instanceof ContractFragment);
		assertEquals(5L, contracts.getArguments().getLong("INTENT_KONTO_ID"));
	}

	@Test
	public void anotherResultEndsTheFlow() {
		// A stored contract makes the activity open at the contracts instead of the introduction.
		AccountRegistry.girogoData.contracts.add("card-1");
		GirogoActivity activity = Robolectric.setupActivity(GirogoActivity.class);
		assertTrue(shown(activity) instanceof ContractFragment);

		// The finish happens during the post itself, since the check follows without idling the
		// looper.
		EventBus.getDefault().post(new NavigationEvent(Activity.RESULT_CANCELED, new Intent()));
		assertTrue(activity.isFinishing());
		// Even a cancelled event leaves RESULT_OK for the caller.
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
	}

	@Test
	public void theDetailsOpenAtTheContractAndAStepShowsTheCard() {
		AccountRegistry.girogoData.contracts.add("card-1");
		Intent intent = new Intent().putExtra("INTENT_KONTO_ID", 5L).putExtra("INTENT_KARTEN_ID", "card-1");
		// The extras give account 5 and card card-1, the contract stored above.
		GirogoDetailActivity activity = Robolectric.buildActivity(GirogoDetailActivity.class,
				intent.setClassName("com.jaldavik.smob.android", GirogoDetailActivity.class.getName())).setup().get();

		// Next view 10 puts the card details into the tab container.
		EventBus.getDefault().post(new NavigationEvent(-1, new Intent().putExtra("INTENT_NEXT_VIEW", 10)));
		ShadowLooper.idleMainLooper();
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.tab_content_container_id)
				instanceof CardDetailsFragment);
	}

	@Test
	public void recreatedBeforeItsHintIsConfirmedOkStillOpensTheIntroduction() {
		// With the hint not yet shown and NFC reported present, the activity shows a hint dialog,
		// which the test confirms below.
		AccountRegistry.settings.girogoHintShown = false;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
		// recreate() rebuilds the activity while the hint is pending, and get() returns the new
		// instance.
		GirogoActivity activity = Robolectric.buildActivity(GirogoActivity.class).setup().recreate().get();

		// Confirming the latest dialog with its positive button must still lead the recreated
		// activity to the introduction.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(shown(activity) instanceof IntroFragment);
	}
}
