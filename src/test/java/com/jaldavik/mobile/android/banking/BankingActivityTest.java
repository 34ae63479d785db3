/*
 * Starts the real BankingActivity under the test banking application and checks what it builds
 * from the accounts in the DataManager singleton. setUp raises AppStatus.appStartedLegally before
 * each test. tearDown lowers it again, then destroys the activity and empties the account list,
 * because both are static state shared across tests. One test stores a single account and expects
 * the pager fragment with one turnover page for it. The other stores no account and expects no
 * pages.
 */
package com.jaldavik.mobile.android.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jaldavik.mobile.android.base.app.AppStatus;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.TestBankingApplication;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.model.Konto;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The banking screen: the pager over the stored accounts; without any, no account pages and no refresh hint. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBankingApplication.class)
public class BankingActivityTest {

    private ActivityController<BankingActivity> controller;

    @Before
    public void setUp() {
        // The flag is set here because each test builds its activity only after setUp has run.
        AppStatus.appStartedLegally = true;
    }

    @After
    public void tearDown() {
        AppStatus.appStartedLegally = false;
        controller.pause().stop().destroy();
        DataManager.getInstance().getKonten().clear();
    }

    @Test
    public void showsThePagerOverTheStoredAccounts() {
        Konto konto = new Konto();
        konto.setId(7);
        konto.setAccountName("Giro");
        DataManager.getInstance().getKonten().add(konto);

        BankingActivity activity = (controller = Robolectric.buildActivity(BankingActivity.class).setup()).get();
        // Lets the main looper run queued work, such as the pager fragment's transaction, before
        // the fragment manager is asked for the tag.
        ShadowLooper.idleMainLooper();

        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("TAG_BANKING_VIEW_PAGER")
                instanceof BankingViewPagerFragment);
        assertEquals(1, activity.getTurnoverPages().size());
        // The single page's bank access id equals the stored account's id, 7.
        assertEquals(7, activity.getTurnoverPages().get(0).getBankAccessId());
    }

    @Test
    public void withoutAccountsAsksToSetOneUp() {
        BankingActivity activity = (controller = Robolectric.buildActivity(BankingActivity.class).setup()).get();
        ShadowLooper.idleMainLooper();

        assertTrue(activity.getTurnoverPages().isEmpty());
        // -1 is the position reported when there is no account to point at.
        assertEquals(-1, activity.getAccountPosition());
        // No account: no swipe-to-refresh hint.
        assertNull(activity.findViewById(R.id.swipe_refresh_info_container));
    }
}
