/*
 * Two accounts, 7 and 8, go into DataManager's static list. DataManager's private turnover adapter
 * is replaced, through reflection, with one that records every account it is asked for and returns
 * no turnovers. With account 8 selected in AccountRegistry's static banking state,
 * IniChartingActivity is launched. The test polls until it starts Charting and then checks which
 * accounts were read. tearDown puts the adapter, the selection, the list and the legal-start flag
 * back to neutral values.
 */
package com.jaldavik.smob.android.charting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jaldavik.mobile.android.base.app.AppStatus;
import com.jaldavik.smob.android.Charting;
import com.jaldavik.smob.android.IniChartingActivity;
import com.jaldavik.smob.android.TestBankingApplication;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.data.DefaultUmsatzDbAdapter;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.model.Umsatz;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import unnamed.AccountRegistry;

/** The older charting of one account: the account the banking screen chose. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBankingApplication.class)
public class ChosenAccountChartTest {

    /** The accounts whose turnovers the chart read. */
    private final List<Long> read = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void setUp() throws Exception {
        AppStatus.appStartedLegally = true;
        DataManager.getInstance().getKonten().clear();
        // Builds ids 7 and 8 with names "Konto 7" and "Konto 8".
        for (long id = 7; id <= 8; id++) {
            Konto konto = new Konto();
            konto.setId(id);
            konto.setAccountName("Konto " + id);
            DataManager.getInstance().getKonten().add(konto);
        }
        // Only loadUmsaetze is overridden: it records the account's id and returns an empty list,
        // so the chart is built from no turnovers.
        turnovers(new DefaultUmsatzDbAdapter() {
            @Override
            public List<Umsatz> loadUmsaetze(Konto konto, Calendar since) {
                read.add(konto.getId());
                return Collections.emptyList();
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        // The field is set to null so the recording adapter, which holds this test's list, does
        // not reach later tests through the singleton.
        turnovers(null);
        // Clearing the static selection keeps later tests from starting with account 8 chosen.
        AccountRegistry.bankingState.selectedAccountId = -1;
        DataManager.getInstance().getKonten().clear();
        AppStatus.appStartedLegally = false;
    }

    /** The turnover store (SQLCipher, not on the JVM host) as far as the chart reads it. */
    private static void turnovers(DefaultUmsatzDbAdapter adapter) throws Exception {
        java.lang.reflect.Field field = DataManager.class.getDeclaredField("umsatzDbAdapter");
        // The field is private, so access has to be opened before the set.
        field.setAccessible(true);
        field.set(DataManager.getInstance(), adapter);
    }

    @Test
    public void theChartOfTheChosenAccountOpens() throws Exception {
        // Account 8 is chosen rather than the first in the list, so a read of only 8 shows that
        // the selection was used and not the list order.
        AccountRegistry.bankingState.selectedAccountId = 8;
        ActivityController<IniChartingActivity> controller = Robolectric.buildActivity(IniChartingActivity.class);
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        IniChartingActivity activity = controller.setup().get();

        Intent chart = null;
        // The loading runs off the test thread. Up to 100 rounds of a 20 ms sleep, about two
        // seconds, each followed by idling the main looper, let its result arrive. The loop stops
        // at the first started intent.
        for (int i = 0; i < 100 && chart == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            chart = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(Charting.class.getName(), chart.getComponent().getClassName());
        // Exactly one read, for account 8: account 7 was never loaded.
        assertEquals(Collections.singletonList(8L), read);
    }
}
