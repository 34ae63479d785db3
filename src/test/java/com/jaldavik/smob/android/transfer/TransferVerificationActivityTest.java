/*
 * Launches the verification screen with two TanDialogFields entries passed under
 * "tan_dialog_fields". After draining the main looper, the test expects one row per field in the
 * item container, in the order the fields were added. It also expects the first button bar button
 * to finish the activity with RESULT_OK. The static start flag is set before each test and cleared
 * after.
 */
package com.jaldavik.smob.android.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldavik.mobile.android.base.app.AppStatus;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.TestBankingApplication;
import com.jaldavik.smob.android.model.TanDialogFields;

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

/** The transfer's check before the TAN: one row per field, and the button confirms. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBankingApplication.class)
public class TransferVerificationActivityTest {

    @Before
    public void setUp() {
        AppStatus.appStartedLegally = true;
    }

    @After
    public void tearDown() {
        AppStatus.appStartedLegally = false;
    }

    @Test
    public void theFieldsShowAsRowsAndTheButtonConfirms() {
        TanDialogFields fields = new TanDialogFields();
        // Both rows use R.string.ok as their label, so only their values and keys tell them apart.
        fields.addField(R.string.ok, "Max Muster", "receiver");
        fields.addField(R.string.ok, "100,00 EUR", "amount");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransferVerificationActivity.class)
                .putExtra("tan_dialog_fields", fields);
        ActivityController<TransferVerificationActivity> controller =
                Robolectric.buildActivity(TransferVerificationActivity.class, intent);
        // The theme is set before setup() runs onCreate.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        TransferVerificationActivity activity = controller.setup().get();
        // Runs work posted to the main looper before the rows are counted.
        ShadowLooper.idleMainLooper();

        LinearLayout rows = activity.findViewById(R.id.transfer_verification_item_container);
        assertEquals(2, rows.getChildCount());
        // Index 1 is the second field added, the amount.
        assertEquals("100,00 EUR", ((TextView) rows.getChildAt(1).findViewById(R.id.turnover_detail_item_value)).getText().toString());

        // The click finishes the screen and sets RESULT_OK, as the two assertions below check.
        activity.findViewById(R.id.buttonbar_btn1).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
