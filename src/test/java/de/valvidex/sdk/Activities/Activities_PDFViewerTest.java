package de.valvidex.sdk.Activities;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertNotNull;

import de.valvidex.sdk.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The PDF viewer screen finds its PDF view, then stops at the FileProvider authority, a hidden
 * string (the stand-in token names no provider).
 */
@RunWith(RobolectricTestRunner.class)
public class Activities_PDFViewerTest {

    @Test
    public void showsItsViewAndStopsAtTheHiddenProviderAuthority() {
        Config.URL_DOCUMENT_NAMIRIAL = "/data/contract.pdf";
        ActivityController<Activities_PDFViewer> controller = Robolectric.buildActivity(Activities_PDFViewer.class);
        assertThrows(IllegalArgumentException.class, controller::create);
        assertNotNull(controller.get().pdfView);
    }
}
