/*
 * Mounts HksalFragment for one account in a bare FragmentActivity and checks its views. Both tests
 * put the account into DataManager's shared account list. setUp and tearDown clear that list and
 * set AppStatus.appStartedLegally, so neither leaks between tests. The first test checks which
 * rows show when only an available amount is set. The second checks that a pull-to-refresh on an
 * account without the balance request leaves the spinner stopped.
 */
package com.jaldavik.smob.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jaldavik.mobile.android.base.app.AppStatus;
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

import java.math.BigDecimal;

/** The account's available amounts: the swipe-refresh layout holds the rows, which show the stored amounts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBankingApplication.class)
public class HksalFragmentTest {

    @Before
    public void setUp() {
        // The flag is static, so it is set before any activity is built and set back to false in
        // tearDown for other test classes.
        AppStatus.appStartedLegally = true;
        // The account list belongs to a singleton shared by all tests, so it is emptied both
        // before and after each one.
        DataManager.getInstance().getKonten().clear();
    }

    @After
    public void tearDown() {
        AppStatus.appStartedLegally = false;
        DataManager.getInstance().getKonten().clear();
    }

    @Test
    public void theAvailableAmountShowsInsideTheSwipeRefreshLayout() {
        Konto konto = new Konto();
        konto.setId(3);
        konto.setCurrency("EUR");
        // Only the available amount is set; no credit line is given, which the last assertion
        // relies on.
        konto.setVerfuegbarerBetrag(new BigDecimal("1200.50"));
        DataManager.getInstance().getKonten().add(konto);
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        // The theme goes on the activity before setup, because the fragment's Material views need
        // a MaterialComponents theme when they are inflated.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        FragmentActivity host = controller.setup().get();
        // commitNow runs the transaction at once, so the fragment's views exist when the
        // assertions look them up.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, HksalFragment.newInstance(konto)).commitNow();

        SwipeRefreshLayout swipe = host.findViewById(R.id.swipe_container_id);
        // The value view is searched only within the swipe layout's last child, so an amount row
        // placed outside the layout fails this check.
        assertTrue(swipe.getChildAt(swipe.getChildCount() - 1).findViewById(R.id.tv_hksal_verfuegbarer_betrag_value) != null);
        assertEquals(View.VISIBLE, host.findViewById(R.id.ll_hksal_verfuegbarer_betrag_wrapper).getVisibility());
        // With an amount present, the "no amounts" text is hidden; with no credit line, the
        // credit-line wrapper is hidden as well.
        assertEquals(View.GONE, host.findViewById(R.id.tv_hksal_keine_betraege).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.ll_hksal_kreditlinien_wrapper).getVisibility());
    }

    @Test
    public void aPullOnAnAccountWithoutTheBalanceRequestStopsTheSpinner() {
        Konto konto = new Konto();
        konto.setId(3);
        konto.setCurrency("EUR");
        // This account has no amounts at all, only an id and a currency.
        DataManager.getInstance().getKonten().add(konto);
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        FragmentActivity host = controller.setup().get();
        HksalFragment fragment = HksalFragment.newInstance(konto);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        SwipeRefreshLayout swipe = host.findViewById(R.id.swipe_container_id);

        // The spinner is switched on by hand, as a user's pull would do, before onRefresh is
        // called directly.
        swipe.setRefreshing(true);
        fragment.onRefresh();

        // onRefresh must switch the spinner off when it runs no request; otherwise the spinner
        // would keep turning.
        assertFalse(swipe.isRefreshing());
    }
}
