package com.jaldavik.smob.android.dekadepots;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jaldavik.mobile.android.base.app.AppStatus;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.TestBankingApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import sf.findCollectionDeserializer;
import sf.findCollectionLikeDeserializer;

/** The Deka depot screens: launched for an account, each shows its list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBankingApplication.class)
public class DekaDepotScreensTest {

    @Before
    public void setUp() {
        AppStatus.appStartedLegally = true;
    }

    @After
    public void tearDown() {
        AppStatus.appStartedLegally = false;
    }

    private static Fragment shown(Class<? extends FragmentActivity> screen) {
        Intent intent = new Intent().putExtra("com.jaldavik.smob.android.data.ACCOUNT_ID", 4711L);
        FragmentActivity activity = Robolectric.buildActivity(screen, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(R.id.deka_fragment_container);
    }

    @Test
    public void turnoverScreenShowsTheDepotTurnovers() {
        assertTrue(shown(DekaDepotUmsatzListeFragmentActivity.class) instanceof findCollectionDeserializer);
    }

    @Test
    public void orderBookScreenShowsTheOrderBook() {
        assertTrue(shown(DekaAuftragsbuchActivity.class) instanceof findCollectionLikeDeserializer);
    }
}
