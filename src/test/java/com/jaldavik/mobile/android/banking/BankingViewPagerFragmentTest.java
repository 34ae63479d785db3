/*
 * Shows the banking pager fragment in the test host with one stored user (id 3) and one account
 * (id 7), then checks how it pages. Before the fragment is shown, the host's fields choose the
 * selected access and the account behind each turnover page, because the pager reads them while it
 * builds. The test checks the page count, the opening page and the hidden indicator, then goes
 * back to the account list. tearDown destroys the host before it clears the shared lists.
 */
package com.jaldavik.mobile.android.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.TestBankingApplication;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.model.Benutzer;
import com.jaldavik.smob.android.model.Konto;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The banking pager: the account list, then a turnover list per bank access, opened on the selected access. */
@RunWith(RobolectricTestRunner.class)
// Page changes are tracked, which needs the banking application.
@Config(application = TestBankingApplication.class)
public class BankingViewPagerFragmentTest {

    /** The host, stopped after each test: its account list stops hearing data changes. */
    private ActivityController<BankingTestHost> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        DataManager.getInstance().getKonten().clear();
        DataManager.getInstance().getBenutzer().clear();
    }

    @Test
    public void opensOnTheSelectedAccessAndGoesBackToTheAccountList() {
        Benutzer access = new Benutzer();
        access.setId(3);
        DataManager.getInstance().getBenutzer().add(access);
        Konto konto = new Konto();
        konto.setId(7);
        konto.setAccountName("Giro");
        DataManager.getInstance().getKonten().add(konto);
        BankingTestHost host = (controller = Robolectric.buildActivity(BankingTestHost.class).setup()).get();
        // Must be set before show(), because the host builds each turnover page from this id when
        // the pager asks for it.
        host.pagerAccountId = 7;
        // Selects access 3, the one stored user, so the pager should open on that user's page.
        host.actualId = 3;

        host.show(BankingViewPagerFragment.newInstance());
        ShadowLooper.idleMainLooper();

        ViewPager pager = host.findViewById(R.id.banking_view_pager);
        // Two pages: the account list, plus one turnover page for the single access.
        assertEquals(2, pager.getAdapter().getCount());
        // Page 1 is the selected access's page, because page 0 is the account list.
        assertEquals(1, pager.getCurrentItem());
        // One bank access: no page dots.
        assertEquals(View.GONE, host.findViewById(R.id.banking_view_pager_indicator).getVisibility());

        // Passing false switches pages without animation, so the change completes during the
        // looper idle that follows.
        pager.setCurrentItem(0, false);
        ShadowLooper.idleMainLooper();
        // Going back to the account list reports -1 and no turnover page through setActiveAccount.
        assertEquals(-1, host.selectedPageAccount);
        assertFalse(host.turnoverPageShown);
    }
}
