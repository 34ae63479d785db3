/*
 * Starts TanInputDialogActivity with a ChallengeWrapper extra holding a plain text challenge and
 * checks the entry form. The first button-bar button reads OK, the TAN field exists, and each
 * click on the field's end icon switches its input class between number and text. A third test
 * calls processChallengeData on its own, with no activity. It shows that a challenge text with a
 * CHLGTEXT prefix, a line break and HTML bold tags comes back without the prefix and tags but with
 * the line break. The static appStartedLegally flag is set and cleared around each test.
 */
package com.jaldavik.smob.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.Button;

import com.jaldavik.hbci.model.Challenge;
import com.jaldavik.mobile.android.base.app.AppStatus;
import com.jaldavik.smob.android.model.ChallengeWrapper;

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

/** The TAN entry: a text challenge opens the entry form with the button bar's OK button. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBankingApplication.class)
public class TanInputDialogActivityTest {

    @Before
    public void setUp() {
        AppStatus.appStartedLegally = true;
    }

    @After
    public void tearDown() {
        AppStatus.appStartedLegally = false;
    }

    @Test
    public void aTextChallengeOpensTheEntryFormWithItsOkButton() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TanInputDialogActivity.class)
                .putExtra(TanInputDialogActivity.INTENT_EXTRA_CHALLENGE,
                        new ChallengeWrapper(new Challenge("Bitte TAN eingeben", null, 6, "REF-1")));
        ActivityController<TanInputDialogActivity> controller = Robolectric.buildActivity(TanInputDialogActivity.class, intent);
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        TanInputDialogActivity activity = controller.setup().get();
        // Drains posted startup work so the button text and the field are final before they are
        // read.
        ShadowLooper.idleMainLooper();

        assertEquals(activity.getString(R.string.ok), ((Button) activity.findViewById(R.id.buttonbar_btn1)).getText().toString());
        assertNotNull(activity.findViewById(R.id.edittext_tan));
    }

    @Test
    public void theEndIconSwitchesBetweenNumberAndTextInput() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TanInputDialogActivity.class)
                .putExtra(TanInputDialogActivity.INTENT_EXTRA_CHALLENGE,
                        new ChallengeWrapper(new Challenge("Bitte TAN eingeben", null, 6, "REF-1")));
        ActivityController<TanInputDialogActivity> controller = Robolectric.buildActivity(TanInputDialogActivity.class, intent);
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        TanInputDialogActivity activity = controller.setup().get();
        ShadowLooper.idleMainLooper();
        EditText tan = activity.findViewById(R.id.edittext_tan);
        View icon = activity.findViewById(R.id.text_input_end_icon);

        icon.performClick();
        // TYPE_MASK_CLASS keeps only the class bits of the input type and drops variation and flag
        // bits, so the result is one TYPE_CLASS_* constant.
        int first = tan.getInputType() & InputType.TYPE_MASK_CLASS;
        icon.performClick();
        int second = tan.getInputType() & InputType.TYPE_MASK_CLASS;

        // The sum check holds whichever class the field starts in. TYPE_CLASS_TEXT is 1 and
        // TYPE_CLASS_NUMBER is 2, so two clicks give 1 then 2, or 2 then 1, and both sum to 3. Two
        // equal classes would give 2 or 4.
        assertEquals(InputType.TYPE_CLASS_TEXT + InputType.TYPE_CLASS_NUMBER, first + second);
    }

    @Test
    public void aChallengeTextOfTwoLinesLosesItsMarkup() {
        ChallengeWrapper challenge = new ChallengeWrapper(
                new Challenge("CHLGTEXT0046Bitte bestaetigen Sie:\n<b>Ueberweisung an Max</b>", null, 6, "REF-1"));

        // processChallengeData rewrites, in place on the wrapper, the text that getChallenge
        // returns.
        challenge.processChallengeData();

        // The expected text is the input without its leading CHLGTEXT0046 prefix and without the b
        // tags, with the newline between the two lines kept.
        assertEquals("Bitte bestaetigen Sie:\nUeberweisung an Max", challenge.getChallenge());
    }
}
