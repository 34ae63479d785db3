/*
 * Runs the SEPA card QR screen under Robolectric with a TransferData extra and checks two things:
 * its fragment container holds a SepaCardQRCodeFragment, and a click on the first button-bar
 * button finishes the screen with RESULT_OK. The static AppStatus.appStartedLegally flag is set
 * before each test and cleared after it, so its value does not carry over to other tests in the
 * same process.
 */
package com.jaldavik.smob.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.jaldavik.mobile.android.base.app.AppStatus;
import com.jaldavik.smob.android.model.TransferData;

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

import app.strings.StringTable;

/** The SEPA card QR screen: its container shows the code's fragment, whose button ends the screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBankingApplication.class)
public class SepaCardQRCodeActivityTest {

    @Before
    public void setUp() {
        AppStatus.appStartedLegally = true;
    }

    @After
    public void tearDown() {
        AppStatus.appStartedLegally = false;
    }

    @Test
    public void theCodeScreenShowsItsFragmentWhoseDoneButtonFinishes() {
        // the extra under the key the screen reads
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SepaCardQRCodeActivity.class)
                .putExtra(StringTable.get(14967), new TransferData());
        ActivityController<SepaCardQRCodeActivity> controller = Robolectric.buildActivity(SepaCardQRCodeActivity.class, intent);
        // Material components need a MaterialComponents-derived theme when they are inflated, so
        // the theme is set on the unstarted activity before setup() runs onCreate.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        SepaCardQRCodeActivity activity = controller.setup().get();
        // Drains the main looper so that work posted during setup, such as a pending fragment
        // transaction, has run before the container is looked up.
        ShadowLooper.idleMainLooper();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.sectionsContainer) instanceof SepaCardQRCodeFragment);
        activity.findViewById(R.id.buttonbar_btn1).performClick();
        assertTrue(activity.isFinishing());
        // The result code is the one the screen set before finishing, so RESULT_OK shows that the
        // button ends the screen as a success and not as a cancel.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
