/*
 * Shows two one-button dialogs in turn on a Robolectric activity and clicks OK on each. The first
 * dialog carries a counting callback and the second has none. The count must stay at 1, so the
 * second click must not reach the first dialog's callback.
 */
package com.jaldavik.smob.android.communication.smobs;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The HBCI dialogs: a button click reaches the callback the dialog was created with. */
@RunWith(RobolectricTestRunner.class)
public class HbciDialogTest {

    private static void showAndClickOk(FragmentActivity activity, HbciDialog dialog) {
        dialog.show(activity.getSupportFragmentManager(), false);
        // This forces the pending fragment transaction through now, so the dialog exists before
        // its positive button is looked up.
        activity.getSupportFragmentManager().executePendingTransactions();
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // This runs any work the click posted to the main looper before the caller reads the
        // counter.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aLaterDialogWithoutCallbackDoesNotCallTheEarlierOne() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        // The theme is set before setup because AppCompat dialogs need an AppCompat-derived theme
        // when they are created.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        FragmentActivity activity = controller.setup().get();
        // A one-element array lets the lambda increment a counter that it captures as effectively
        // final.
        final int[] clicks = {0};
        showAndClickOk(activity, HbciDialog.createOneButtonDialog(1, "Fehler", "Der Auftrag wurde abgelehnt.", "OK",
                which -> clicks[0]++));

        showAndClickOk(activity, HbciDialog.createOneButtonDialog(2, "Hinweis", "Bitte erneut anmelden.", "OK"));

        assertEquals(1, clicks[0]);
    }
}
