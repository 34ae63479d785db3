/*
 * Robolectric tests of GiftCardActivity, which chooses its starting fragment from the providers of
 * the application's gift card manager. After that, it swaps fragments or finishes on
 * GiftCardEvents posted to the default EventBus. Each event's intent carries INTENT_CALL_VIEW_ID
 * and, for a provider screen, INTENT_PROVIDER_ID.
 */
package com.jaldavik.smob.android.giftcards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.TestBankingApplication;
import com.jaldavik.smob.android.data.BankingApplication;

import de.greenrobot.event.EventBus;

import com.jaldavik.mobile.android.base.app.AppStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import unnamed.GiftCardEvent;
import unnamed.GiftCardOverviewFragment;
import unnamed.GiftCardProvider;
import unnamed.GiftCardProviderFragment;

/** The gift card screen: one merchant opens at its cards, more at the overview; an unknown step ends it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBankingApplication.class)
public class GiftCardActivityTest {

	@Before
	public void startedLegally() {
		// AppStatus.appStartedLegally is static, so it is set for each test and cleared in reset
		// so that later tests do not see it still true.
		AppStatus.appStartedLegally = true;
	}

	@After
	public void reset() {
		AppStatus.appStartedLegally = false;
	}


	/**
	 * Returns the fragment in the main container, or null when none has been added.
	 */
	private static Fragment shown(GiftCardActivity activity) {
		return activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container_id);
	}

	@Test
	public void oneMerchantOpensAtItsCards() {
		// The provider, with id 7, must be in the manager before the activity is set up, because
		// the starting fragment is chosen during setup.
		BankingApplication.getInstance().getGiftCardManager().providers.add(new GiftCardProvider(7, "Shop"));
		GiftCardActivity activity = Robolectric.setupActivity(GiftCardActivity.class);

		assertTrue(shown(activity) instanceof GiftCardProviderFragment);
		// The provider id reaches the fragment as its INTENT_PROVIDER_ID argument, which is 7
		// here.
		assertEquals(7, shown(activity).getArguments().getInt("INTENT_PROVIDER_ID"));
	}

	@Test
	public void noMerchantOpensTheOverviewAndAnUnknownStepEndsTheScreen() {
		GiftCardActivity activity = Robolectric.setupActivity(GiftCardActivity.class);
		assertTrue(shown(activity) instanceof GiftCardOverviewFragment);

		// View id 9 is not a step the activity handles, so it finishes.
		EventBus.getDefault().post(new GiftCardEvent(new Intent().putExtra("INTENT_CALL_VIEW_ID", 9)));
		// Runs the work the event queued on the main looper before the result is read.
		ShadowLooper.idleMainLooper();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aRecreatedScreenStillFollowsItsEvents() {
		// recreate() destroys the activity and builds a new instance, and get() returns that new
		// one, so the event below must reach the recreated activity.
		GiftCardActivity activity = Robolectric.buildActivity(GiftCardActivity.class).setup().recreate().get();

		// View id 2 with provider 7 moves the screen to that provider's cards.
		EventBus.getDefault().post(new GiftCardEvent(new Intent().putExtra("INTENT_CALL_VIEW_ID", 2).putExtra("INTENT_PROVIDER_ID", 7)));
		ShadowLooper.idleMainLooper();
		assertTrue(shown(activity) instanceof GiftCardProviderFragment);
	}
}
