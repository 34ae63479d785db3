/*
 * Runs the crop processor on a synthetic PNG photo and records which callback it reaches, draining
 * the main looper before the asserts. The ratio filter is tried against the 20x10 black card. At
 * rotation 0 the card's height over width is 10/20 = 0.5, so 0.5 matches. At 90 degrees the sides
 * swap and 2 matches instead. Having no filter, or a blank photo, ends in a single onNoObject.
 */
package app.detection

import android.graphics.Bitmap
import android.os.Looper
import app.photo.session.AspectRatioMatcher
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

/** The photo capture's crop of a detected document: ratio check, rotation and the one callback per image. */
@RunWith(RobolectricTestRunner::class)
class ObjectCropProcessorTest {

    /**
     * Logs each callback in the order it arrives, so a test can tell one callback from two; bitmap
     * keeps the last cropped image.
     */
    private class Result : ObjectCropProcessor.CropCallback {
        val events = mutableListOf<String>()
        var bitmap: Bitmap? = null
        override fun onObjectCropped(bitmap: Bitmap) { events += "cropped"; this.bitmap = bitmap }
        override fun onNoObject() { events += "none" }
    }

    /** A white 40x30 photo, with a black 20x10 card at (10, 5) unless [blank]. */
    private fun photo(blank: Boolean = false): ByteArray {
        val image = BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 40) for (y in 0 until 30) {
            val card = !blank && x in 10 until 30 && y in 5 until 15
            image.setRGB(x, y, if (card) 0x000000 else 0xFFFFFF)
        }
        // The processor takes encoded bytes, so the pixels make a PNG round trip; PNG is lossless,
        // so the black card still decodes as pure black.
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    private fun crop(filter: AspectRatioMatcher?, rotation: Float, bytes: ByteArray = photo()): Result {
        val result = Result()
        ObjectCropProcessor(result, filter, rotation).detectObjects(bytes)
        // Runs whatever was posted to the main looper, so the callback has landed before events is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        return result
    }

    @Test
    fun cropsTheCardThatMatchesTheRatio() {
        val result = crop(AspectRatioMatcher(0.5f), 0f)
        assertEquals(listOf("cropped"), result.events)
        assertEquals(20, result.bitmap!!.width)
        assertEquals(10, result.bitmap!!.height)
        // Opaque black, so the crop's top-left pixel lies inside the card: the crop starts at (10,
        // 5), not on the white border.
        assertEquals(0xFF000000.toInt(), result.bitmap!!.getPixel(0, 0))
    }

    @Test
    fun aTurnedFrameComparesAndDeliversTheTurnedCard() {
        assertEquals(listOf("none"), crop(AspectRatioMatcher(0.5f), 90f).events)
        val turned = crop(AspectRatioMatcher(2f), 90f)
        assertEquals(listOf("cropped"), turned.events)
        // After the 90 degree turn the 20x10 card is delivered 10 wide and 20 tall.
        assertEquals(10, turned.bitmap!!.width)
        assertEquals(20, turned.bitmap!!.height)
    }

    @Test
    fun noFilterOrNoObjectEndsInOneNoObject() {
        assertEquals(listOf("none"), crop(null, 0f).events)
        assertEquals(listOf("none"), crop(AspectRatioMatcher(0.5f), 0f, photo(blank = true)).events)
    }
}
