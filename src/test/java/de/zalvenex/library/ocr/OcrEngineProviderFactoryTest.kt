package de.zalvenex.library.ocr

import android.graphics.Bitmap
import org.robolectric.RuntimeEnvironment
import de.zalvenex.iddocument.OcrImplementationIdentifier
import de.zalvenex.iddocument.Rect
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The OCR engine the document reader gets, and how its text boxes are turned into the reader's. */
@RunWith(RobolectricTestRunner::class)
class OcrEngineProviderFactoryTest {

    @Test
    fun factoryFindsTheRegisteredEngine() {
        val engine = OcrEngineProviderFactory().getOcrEngine(RuntimeEnvironment.getApplication())
        assertEquals(OcrImplementationIdentifier.GOOGLE_FIREBASE, engine.ocrEngineIdentifier())
        // The stand-in engine reads no text, and awaiting on the main thread fails: both end empty.
        assertTrue(engine.getTextFromImage(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), null).isEmpty())
    }

    @Test
    fun boxesBecomeLeftTopWidthHeight() {
        val box = android.graphics.Rect(10, 20, 110, 70)
        assertEquals(Rect(10.0, 20.0, 100.0, 50.0), GoogleMlOcrImplementation.convertBoundingBoxToZalvenexRect(box))
        assertEquals(Rect(0.0, 0.0, 0.0, 0.0), GoogleMlOcrImplementation.convertBoundingBoxToZalvenexRect(null))
    }
}
