/*
 * Starts the three depot screens under Robolectric with an account id in the intent and checks
 * which fragment each one places in its container. The holding-details screen also gets a view id
 * and a holding id. It reads the account from DataManager's shared account list and the holding
 * through a substitute adapter set on DataManager's private field. Given the exit view id, it
 * finishes at once with RESULT_OK. The static start flag is set before each test, and the shared
 * state is reset after each one.
 */
package com.jaldavik.smob.android.dekadepots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jaldavik.mobile.android.base.app.AppStatus;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.TestBankingApplication;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.data.DefaultUmsatzDbAdapter;
import com.jaldavik.smob.android.model.DepotBestandPosten;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.model.Unterposten;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;

import sf.DekaDepotBestandDetailsFragment;
import sf.DekaDepotUmsatzListeFragment;
import sf.DekaAuftragsbuchFragment;

/** The Deka depot screens: launched for an account, each shows its list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBankingApplication.class)
public class DekaDepotScreensTest {

    @Before
    public void setUp() {
        // The flag is static and outlives the test, so it is set here for each test and cleared in
        // tearDown.
        AppStatus.appStartedLegally = true;
    }

    @After
    public void tearDown() throws Exception {
        // The adapter and the account list both live on the DataManager singleton, so they are
        // emptied here to keep them out of the next test.
        holdings(null);
        DataManager.getInstance().getKonten().clear();
        AppStatus.appStartedLegally = false;
    }

    /** The holdings store (SQLCipher, not on the JVM host) as far as the screen reads it. */
    private static void holdings(DefaultUmsatzDbAdapter adapter) throws Exception {
        // Reflection reaches the private adapter field, so the name here must match DataManager's
        // field.
        java.lang.reflect.Field field = DataManager.class.getDeclaredField("umsatzDbAdapter");
        field.setAccessible(true);
        field.set(DataManager.getInstance(), adapter);
    }

    private static FragmentActivity holdingScreen(DekaFragmentViewId view) {
        // Account id 5 matches the account the holding test adds. Content id 7 is the only holding
        // id the substitute adapter answers.
        Intent intent = new Intent().putExtra("com.jaldavik.smob.android.data.ACCOUNT_ID", 5L)
                .putExtra("INTENT_ACCOUNT_ID_CONTENT", 7L).putExtra("VIEW_ID", view.getId());
        FragmentActivity activity = Robolectric.buildActivity(DekaDepotBestandDetailsFragmentActivity.class, intent)
                .setup().get();
        // This lets fragment work posted during setup run before the caller inspects the container
        // or the finishing state.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static Fragment shown(Class<? extends FragmentActivity> screen) {
        // Only an account id is passed, and these tests add no account with this id. They check
        // only which fragment is shown.
        Intent intent = new Intent().putExtra("com.jaldavik.smob.android.data.ACCOUNT_ID", 4711L);
        FragmentActivity activity = Robolectric.buildActivity(screen, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // The three list screens share this container id for their fragment.
        return activity.getSupportFragmentManager().findFragmentById(R.id.deka_fragment_container);
    }

    @Test
    public void turnoverScreenShowsTheDepotTurnovers() {
        assertTrue(shown(DekaDepotUmsatzListeFragmentActivity.class) instanceof DekaDepotUmsatzListeFragment);
    }

    @Test
    public void orderBookScreenShowsTheOrderBook() {
        assertTrue(shown(DekaAuftragsbuchActivity.class) instanceof DekaAuftragsbuchFragment);
    }

    @Test
    public void holdingScreenShowsTheStoredHolding() throws Exception {
        Konto depot = new Konto();
        depot.setId(5);
        depot.setAccountNumber("4711");
        DataManager.getInstance().getKonten().add(depot);
        DepotBestandPosten posten = new DepotBestandPosten();
        posten.bezeichnung = new String[] {"Deka-Fonds"};
        posten.kennnummer = "DE0008474503";
        holdings(new DefaultUmsatzDbAdapter() {
            @Override
            public DepotBestandPosten loadDepotBestandPosten(Konto konto, long postenId) {
                // Any other id yields null, so the screen must pass along the content id from the
                // intent.
                return postenId == 7 ? posten : null;
            }

            @Override
            public List<Unterposten> loadUnterpostenByDepotPosten(DepotBestandPosten p) {
                // No sub-positions are returned, so the details come from the holding alone.
                return Collections.emptyList();
            }
        });

        Fragment shown = holdingScreen(DekaFragmentViewId.DEPOT_DETAILS).getSupportFragmentManager()
                .findFragmentById(R.id.deka_details_fragment_container);
        assertTrue(shown instanceof DekaDepotBestandDetailsFragment);
        // Item 1 of the details list is the holding's identification number, which shows that the
        // list was built from the holding returned for id 7.
        assertEquals("DE0008474503", ((DekaDepotBestandDetailsFragment) shown).getListAdapter().getItem(1));
    }

    @Test
    public void holdingScreenEndsWithOkOnExit() {
        // With the exit view id the screen ends right away; holdingScreen has already idled the
        // looper before the checks.
        FragmentActivity activity = holdingScreen(DekaFragmentViewId.EXIT);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
