/*
 * The test computes a chart result with ChartCalculator for a zero amount, an empty account list
 * and today as both dates. It passes that result to Charting under the "mIncome" extra, launches
 * the activity with a Material theme and inspects the child order of layout_charting.
 */
package com.jaldavik.smob.android.charting;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.widget.RelativeLayout;

import com.jaldavik.mobile.android.base.app.AppStatus;
import com.jaldavik.smob.android.Charting;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.TestBankingApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.math.BigDecimal;
import java.util.Calendar;

import sf.AccountList;
import sf.ChartCalculator;

/** The chart screen: its layout's root takes the chart's drawing surface below the labels. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBankingApplication.class)
public class ChartScreenTest {

    @Before
    public void setUp() {
        // AppStatus.appStartedLegally is static, and tearDown resets it to false so it does not
        // carry into other tests.
        AppStatus.appStartedLegally = true;
    }

    @After
    public void tearDown() {
        AppStatus.appStartedLegally = false;
    }

    @Test
    public void theChartOpensWithItsSurfaceFirstInTheChartLayout() {
        Calendar today = Calendar.getInstance();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Charting.class)
                .putExtra("mIncome", new ChartCalculator(RuntimeEnvironment.getApplication())
                        .calculate(today, BigDecimal.ZERO, today, new AccountList(), null));
        ActivityController<Charting> controller = Robolectric.buildActivity(Charting.class, intent);
        // The theme is set before setup inflates any Material views.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        Charting charting = controller.setup().get();
        // Runs work posted during setup, so views added after onCreate are in place before the
        // layout is read.
        ShadowLooper.idleMainLooper();

        RelativeLayout layout = charting.findViewById(R.id.layout_charting);
        // The child at index 0 is drawn first, so the RelativeLayout's later children draw over
        // the GL surface.
        assertTrue(layout.getChildAt(0) instanceof GLSurfaceView);
    }
}
