/*
 * Puts a document holding a small PNG into ViewPhoto's static turnoverDocument field and starts
 * the screen. It then checks that the first button-bar button carries the back label and that a
 * click on it finishes the screen. Both that static field and the appStartedLegally flag are
 * cleared after each test.
 */
package com.jaldavik.smob.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.widget.Button;

import com.jaldavik.mobile.android.base.app.AppStatus;
import com.jaldavik.smob.android.documents.Document;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;

/** A turnover's photo: the screen shows it with its button bar, whose back button closes it unchanged. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBankingApplication.class)
public class ViewPhotoTest {

    @Before
    public void setUp() {
        AppStatus.appStartedLegally = true;
    }

    @After
    public void tearDown() {
        AppStatus.appStartedLegally = false;
        ViewPhoto.turnoverDocument = null;
    }

    @Test
    public void thePhotoOpensAndItsBackButtonClosesIt() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 4x4 ARGB_8888 bitmap compressed to PNG gives bytes that decode; PNG is lossless,
        // so the quality value 100 has no effect.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Document document = new Document();
        document.setData(png.toByteArray());
        // The screen reads the document from this static field, not from an intent, so it must be
        // set before setup() runs onCreate.
        ViewPhoto.turnoverDocument = document;
        ActivityController<ViewPhoto> controller = Robolectric.buildActivity(ViewPhoto.class);
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        ViewPhoto activity = controller.setup().get();
        // Drains posted startup work so the button bar is in place before its first button is
        // read.
        ShadowLooper.idleMainLooper();

        Button back = activity.findViewById(R.id.buttonbar_btn1);
        assertEquals(activity.getString(R.string.zurueck), back.getText().toString());
        back.performClick();
        assertTrue(activity.isFinishing());
    }
}
