/*
 * Builds `DashboardActivity` through Robolectric with the legal-start flag set, and swaps the io
 * scheduler for a trampoline so Rx work runs inline on the test thread. The test presses back,
 * answers the rating dialog with its "no" button, and idles the main looper after each step so
 * that posted fragment transactions and dialog clicks take effect.
 */
package com.jaldavik.mobile.android.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.jaldavik.mobile.android.base.app.AppStatus;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.TestBankingApplication;

import sf.AppRatingDialog;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The older dashboard screen: it hosts the dashboard; back asks for a rating once, an answer leaves the app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBankingApplication.class)
public class DashboardActivityTest {

    private ActivityController<DashboardActivity> controller;

    @Before
    public void setUp() {
        // A static flag, set before the activity is built and cleared in `tearDown` so it does not
        // leak into other tests.
        AppStatus.appStartedLegally = true;
        // With the trampoline, io work runs on the calling thread and its results exist before the
        // next assertion.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        AppStatus.appStartedLegally = false;
        RxJavaPlugins.reset();
        // `controller` is assigned inside the test; `tearDown` relies on that assignment.
        controller.pause().stop().destroy();
    }

    @Test
    public void hostsTheDashboardAndAsksForARatingOnLeaving() {
        DashboardActivity activity = (controller = Robolectric.buildActivity(DashboardActivity.class).setup()).get();
        // Runs the transactions posted during setup, so the fragment can be found by its tag.
        ShadowLooper.idleMainLooper();

        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("TAG_DASHBOARD_FRAGMENT")
                instanceof DashboardFragment);

        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        // The dialog exists only after the back press and a looper idle.
        AppRatingDialog rating = (AppRatingDialog) activity.getSupportFragmentManager().findFragmentByTag("APP_RATING_DIALOG");
        rating.requireView().findViewById(R.id.dialog_button_no).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(activity.isFinishing());
        // The activity finishes with result code 1002.
        assertEquals(1002, shadowOf(activity).getResultCode());
    }
}
