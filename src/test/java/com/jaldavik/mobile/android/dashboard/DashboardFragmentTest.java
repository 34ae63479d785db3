/*
 * Hosts a `DashboardFragment` in a minimal `FragmentActivity` whose root `FrameLayout` carries the
 * container id and a `NavController`. `show()` builds the host, adds the fragment synchronously
 * and idles the looper. `Host` implements the fragment's `Callbacks` and counts resumes;
 * `PlainHost` does not, to check that it is refused. `tearDown` clears shared singleton state and
 * Rx hooks after every test.
 */
package com.jaldavik.mobile.android.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavik.mobile.android.base.widgets.RepositoryManager;
import com.jaldavik.mobile.android.widgets.SendMoneyBottomSheetFragment;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.TestBankingApplication;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.kea.KEAActivity;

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

/** The older dashboard: its quick launch, the account list's new-account button; a host must take its callbacks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBankingApplication.class)
public class DashboardFragmentTest {

    private ActivityController<? extends FragmentActivity> controller;

    /** The navigation screen's side: counts the dashboard's resumes. */
    public static class Host extends FragmentActivity implements DashboardFragment.Callbacks {
        /**
         * Incremented by `onScreenResumed`; a single `show()` leaves it at 1.
         */
        int resumed;

        @Override
        protected void onCreate(Bundle state) {
            // The theme is set before `super.onCreate` so views inflated afterwards resolve the
            // app's attributes.
            setTheme(R.style.AppTheme);
            super.onCreate(state);
            FrameLayout root = new FrameLayout(this);
            // Must equal the container id that `show()` adds the fragment into, here and in
            // `PlainHost`.
            root.setId(0x7f0fff02);
            setContentView(root);
            // Attaching a `NavController` to the root lets navigation lookups from views inside
            // the fragment resolve.
            Navigation.setViewNavController(root, new NavController(this));
        }

        @Override
        public void onRefreshRequested() {
        }

        @Override
        public void onScreenResumed() {
            resumed++;
        }
    }

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        // The `DataManager` singleton outlives each test, so its list is emptied to keep one
        // test's data out of the next.
        DataManager.getInstance().getKonten().clear();
        RxJavaPlugins.reset();
        controller.pause().stop().destroy();
    }

    private <T extends FragmentActivity> T show(Class<T> host) {
        // `controller` is assigned before the fragment is added, so `tearDown` can still destroy
        // the activity when the add throws in the refusal test.
        T activity = (T) (controller = Robolectric.buildActivity(host).setup()).get();
        // `commitNow` attaches the fragment synchronously, so a missing-callbacks exception is
        // raised inside `show()`.
        activity.getSupportFragmentManager().beginTransaction().add(0x7f0fff02, new DashboardFragment()).commitNow();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void theQuickLaunchSendsMoney() {
        Host host = show(Host.class);

        RecyclerView quickLaunch = host.findViewById(R.id.recycler_view);
        // The quick launch shows two entries.
        assertEquals(2, quickLaunch.getAdapter().getItemCount());
        // A `RecyclerView` creates its child views only once it has been measured and laid out;
        // without this, `getChildAt(0)` would be null.
        quickLaunch.measure(0, 0);
        quickLaunch.layout(0, 0, 1000, 400);
        quickLaunch.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(host.getSupportFragmentManager().findFragmentByTag("bottom_sheet_fragment")
                instanceof SendMoneyBottomSheetFragment);
        // Showing the dashboard reports exactly one resume to the host.
        assertEquals(1, host.resumed);
    }

    @Test
    public void aNewAccountIsSetUpInTheAccountSetup() {
        // Initialised before `show()`; the test then expects the settings row to be hidden and the
        // add-account button to be available.
        BankingApplication.getInstance().getRepositoryManager().getRepository(RepositoryManager.RepoType.ACCOUNTS).init();
        Host host = show(Host.class);

        View settings = host.findViewById(R.id.accounts_list_settings);
        assertEquals(View.GONE, settings.getVisibility());
        host.findViewById(R.id.btn_add_account).performClick();

        // The click starts the account setup activity, read back from Robolectric's record of
        // started intents.
        assertEquals(KEAActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aHostWithoutItsCallbacksIsRefused() {
        // Passes only if `show()` throws; a normal return reaches the `AssertionError` below.
        try {
            show(PlainHost.class);
        } catch (IllegalStateException expected) {
            // The message must name `Callbacks`, which ties the refusal to the missing interface.
            assertTrue(expected.getMessage().contains("Callbacks"));
            return;
        }
        throw new AssertionError("the dashboard took a host without its callbacks");
    }

    public static class PlainHost extends FragmentActivity {
        @Override
        protected void onCreate(Bundle state) {
            setTheme(R.style.AppTheme);
            super.onCreate(state);
            FrameLayout root = new FrameLayout(this);
            root.setId(0x7f0fff02);
            setContentView(root);
        }
    }
}
