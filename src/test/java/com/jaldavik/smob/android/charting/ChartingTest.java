/*
 * The tests share DataManager's static account list. They clear it before and after each test and
 * fill it with accounts that have only an id, a name and a charting flag set. The account list
 * tests measure and lay out the RecyclerView by hand, so rows become child views. They then read
 * each row's switch after menu clicks or row clicks. The last test walks the start-for-result
 * intents of ChartingActivityNew and then of DummyChartingActivity.
 */
package com.jaldavik.smob.android.charting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavik.mobile.android.base.app.AppStatus;
import com.jaldavik.smob.android.ChartingAccountListActivity;
import com.jaldavik.smob.android.ChartingActivityNew;
import com.jaldavik.smob.android.DummyChartingActivity;
import com.jaldavik.smob.android.flatintermediatepage.FlatIntermediatePageActivity;
import com.jaldavik.smob.android.IniChartingActivity;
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

/** The charting: the account choice, the chart computation and the chart screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBankingApplication.class)
public class ChartingTest {

    @Before
    public void setUp() {
        AppStatus.appStartedLegally = true;
        // The list belongs to the DataManager singleton and outlives each test, so accounts from
        // another test would appear as extra rows.
        DataManager.getInstance().getKonten().clear();
    }

    @After
    public void tearDown() {
        AppStatus.appStartedLegally = false;
        DataManager.getInstance().getKonten().clear();
    }

    private static Konto konto(long id, String name, boolean charted) {
        // Every other field keeps Konto's defaults.
        Konto konto = new Konto();
        konto.setId(id);
        konto.setAccountName(name);
        konto.setChartingEnabled(charted);
        return konto;
    }

    private static RecyclerView list(ChartingAccountListActivity activity) {
        RecyclerView list = activity.findViewById(android.R.id.list);
        // Robolectric runs no layout pass on its own, so without this measure and layout the
        // RecyclerView has no child rows and getChildAt returns null. 480 by 800 pixels holds both
        // rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    /**
     * The child index equals the adapter position only while every row fits and nothing is
     * scrolled, which holds for two rows in 800 pixels.
     */
    private static boolean checked(RecyclerView list, int row) {
        return ((SwitchCompat) list.getChildAt(row).findViewById(R.id.account_list_item_switch)).isChecked();
    }

    private static <T extends android.app.Activity> T launch(Class<T> screen) {
        ActivityController<T> controller = Robolectric.buildActivity(screen);
        // A Material theme goes on before setup inflates the layout, because Material widgets
        // throw without one.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        controller.setup();
        // Delivers main-looper work posted during setup before the screen is handed back.
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    @Test
    public void accountListShowsTheAccountsWithTheChartedOnesSwitchedOnAndOpensTheReport() {
        DataManager.getInstance().getKonten().add(konto(7, "Giro", true));
        DataManager.getInstance().getKonten().add(konto(8, "Savings", false));
        ChartingAccountListActivity activity = launch(ChartingAccountListActivity.class);

        RecyclerView list = list(activity);
        // Two accounts give two rows, in the order they were added.
        assertEquals(2, list.getAdapter().getItemCount());
        // Giro is charted and is in row 0, so that switch is on. Savings is not charted, so row
        // 1's switch is off.
        assertTrue(checked(list, 0));
        assertFalse(checked(list, 1));

        Button report = activity.findViewById(R.id.buttonbar_btn1);
        // The button's label comes from R.string.auswertung, so its text is compared with the same
        // resource.
        assertEquals(activity.getString(R.string.auswertung), report.getText().toString());
        report.performClick();
        // The shadow records started intents and getNextStartedActivity takes the oldest one not
        // yet taken.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(IniChartingActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void selectAllSwitchesAllOnThenAllOffAndARowTogglesItsAccount() {
        DataManager.getInstance().getKonten().add(konto(7, "Giro", true));
        DataManager.getInstance().getKonten().add(konto(8, "Savings", false));
        ChartingAccountListActivity activity = launch(ChartingAccountListActivity.class);

        // The first press starts from one switch on and one off, and turns both on.
        shadowOf(activity).clickMenuItem(R.id.select_all);
        RecyclerView list = list(activity);
        assertTrue(checked(list, 0));
        assertTrue(checked(list, 1));

        // The second press, with both switches on, turns both off. The list is laid out again so
        // the rows rebind to the new state.
        shadowOf(activity).clickMenuItem(R.id.select_all);
        list = list(activity);
        assertFalse(checked(list, 0));
        assertFalse(checked(list, 1));

        // Clicking row 1's click target flips its switch from off to on, and clicking it again
        // flips it back.
        list.getChildAt(1).findViewById(R.id.click_target).performClick();
        assertTrue(checked(list, 1));
        list.getChildAt(1).findViewById(R.id.click_target).performClick();
        assertFalse(checked(list, 1));
    }

    /** Whether the screen started that one for a result (the base may start the login before it). */
    private static boolean startedForResult(android.app.Activity activity, Class<?> screen) {
        org.robolectric.shadows.ShadowActivity.IntentForResult next;
        // Each call takes the next recorded start and returns null once none are left. Intents for
        // other screens are skipped until one names the wanted class.
        while ((next = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            if (screen.getName().equals(next.intent.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theFreeEditionGetsThePlaceholderWhoseImageLeadsToTheFlatOffer() {
        ChartingActivityNew charts = launch(ChartingActivityNew.class);
        // Under the test application the charts screen finishes at once after starting the
        // placeholder.
        assertTrue(charts.isFinishing());
        assertTrue(startedForResult(charts, DummyChartingActivity.class));

        DummyChartingActivity dummy = launch(DummyChartingActivity.class);
        // The placeholder's image opens the flat offer page for a result.
        dummy.findViewById(R.id.charting_dummy_image).performClick();
        assertTrue(startedForResult(dummy, FlatIntermediatePageActivity.class));
    }
}
