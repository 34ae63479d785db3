/*
 * Launches the transfer result screen with a TransferData of type HKCCS passed under
 * "transfer_data". The activity is built under a MaterialComponents theme, and the main looper is
 * drained. The test then checks that the result container holds a TransferResultFragment and that
 * the header view is visible. The static start flag is set for each test and cleared afterwards.
 */
package com.jaldavik.smob.android.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.jaldavik.mobile.android.base.app.AppStatus;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.TestBankingApplication;
import com.jaldavik.smob.android.model.TransferData;
import com.jaldavik.smob.android.model.TransferTypes;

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

/** The transfer's result: the screen shows its result fragment with the result texts and buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBankingApplication.class)
public class TransferResultActivityTest {

    @Before
    public void setUp() {
        // Set before each launch and reset to false in tearDown, since the static value would
        // otherwise carry into later tests in the same JVM.
        AppStatus.appStartedLegally = true;
    }

    @After
    public void tearDown() {
        AppStatus.appStartedLegally = false;
    }

    @Test
    public void theResultScreenShowsItsFragment() {
        TransferData transfer = new TransferData();
        // The transfer type is the only field set on the data.
        transfer.idTransferType = TransferTypes.TransferType.HKCCS;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransferResultActivity.class)
                .putExtra("transfer_data", transfer);
        ActivityController<TransferResultActivity> controller = Robolectric.buildActivity(TransferResultActivity.class, intent);
        // Applied before setup() runs onCreate, so the layout inflates under this theme.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        TransferResultActivity activity = controller.setup().get();
        // Drains work posted to the main looper before the fragment and header are checked.
        ShadowLooper.idleMainLooper();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.activity_transfer_result_container)
                instanceof TransferResultFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.transfer_result_view_header).getVisibility());
    }
}
