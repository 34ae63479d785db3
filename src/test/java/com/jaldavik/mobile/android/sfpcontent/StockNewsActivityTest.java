/*
 * Builds the stock news screen under Robolectric and checks that its quick action bar holds back,
 * market, news and currency at sub-child positions 0 to 3. The launch flag on AppStatus is static,
 * so it is set before and cleared after each test.
 */
package com.jaldavik.mobile.android.sfpcontent;

import static org.junit.Assert.assertEquals;

import com.jaldavik.mobile.android.base.app.AppStatus;
import com.jaldavik.mobile.android.base.view.quickactionbar.QuickActionBar;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.TestBankingApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The stock news: the bar holds its four items in the places the screen reads them from. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBankingApplication.class)
public class StockNewsActivityTest {

    @Before
    public void setUp() {
        AppStatus.appStartedLegally = true;
    }

    @After
    public void tearDown() {
        AppStatus.appStartedLegally = false;
    }

    @Test
    public void theBarHoldsBackMarketNewsAndCurrencyInThatOrder() {
        ActivityController<StockNewsActivity> controller = Robolectric.buildActivity(StockNewsActivity.class);
        // The theme goes on the activity before setup() runs onCreate, so the layout inflates
        // under a Material Components theme.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        StockNewsActivity activity = controller.setup().get();
        // Runs whatever setup() left posted on the main looper before the bar's children are read.
        ShadowLooper.idleMainLooper();

        QuickActionBar bar = activity.findViewById(R.id.quick_action_bar_stock_news);
        assertEquals(R.id.imageview_stock_news_back, bar.getSubChildAt(0).getId());
        assertEquals(R.id.imageview_stock_news_market, bar.getSubChildAt(1).getId());
        assertEquals(R.id.imageview_stock_news_news, bar.getSubChildAt(2).getId());
        assertEquals(R.id.imageview_stock_news_currency, bar.getSubChildAt(3).getId());
    }
}
