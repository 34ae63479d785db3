/*
 * Checks the size rules for uploaded photos through a recording manipulator, which stands in for
 * resizing and JPEG encoding. The recorder notes each resize and the last quality used, and it
 * makes a JPEG of quality q exactly q * 1000 bytes, so the byte limits become plain arithmetic.
 */
package de.zalvenex.library.photo

import android.graphics.Bitmap
import de.zalvenex.library.onsite.document.DocumentGroupIdentifier
import de.zalvenex.library.onsite.document.DocumentPage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The uploaded document photos' size rules: longest side by document and page, JPEG quality down to the byte limit. */
@RunWith(RobolectricTestRunner::class)
class ImageCompressorTest {

    /** Records the resizes; a JPEG of quality q is q * 1000 bytes. */
    private class Recorder : BitmapManipulator {
        /**
         * Each entry is the width and height passed to a resize; only the one being constrained is
         * set, the other is null.
         */
        val resized = mutableListOf<Pair<Int?, Int?>>()
        var lastQuality = -1
        override fun resizeAndKeepScaleRatio(original: Bitmap, width: Int?, height: Int?): Bitmap {
            resized += width to height
            return Bitmap.createBitmap(width ?: 1, height ?: 1, Bitmap.Config.ARGB_8888)
        }
        override fun compress(image: Bitmap, jpgQuality: Int): ByteArray {
            lastQuality = jpgQuality
            // The output size depends only on quality, so the compressor's stopping point can be
            // read from lastQuality.
            return ByteArray(jpgQuality * 1000)
        }
    }

    private val landscape = Bitmap.createBitmap(2000, 1000, Bitmap.Config.ARGB_8888)
    private val portrait = Bitmap.createBitmap(1000, 2000, Bitmap.Config.ARGB_8888)

    @Test
    fun cardSidesShrinkTo512AndOtherPagesTo1600() {
        val r = Recorder()
        ImageCompressor.getCompressedImage(landscape, DocumentGroupIdentifier.TD1_GROUP, DocumentPage.FRONT, r)
        ImageCompressor.getCompressedImage(portrait, DocumentGroupIdentifier.TD3_GROUP, DocumentPage.PERSON_DATA_FRONT, r)
        ImageCompressor.getCompressedImage(portrait, DocumentGroupIdentifier.TD3_GROUP, DocumentPage.PAGE1, r)
        ImageCompressor.getCompressedImage(landscape, DocumentGroupIdentifier.FREE_DOC_GROUP, DocumentPage.FRONT, r)
        ImageCompressor.getCompressedImage(Bitmap.createBitmap(500, 300, Bitmap.Config.ARGB_8888), DocumentGroupIdentifier.TD1_GROUP, DocumentPage.BACK, r)
        // The landscape shot is limited by its width and the portrait by its height; the 500×300
        // back side records no resize, since it is already under 512.
        assertEquals(listOf(512 to null, null to 512, null to 1600, 1600 to null), r.resized)
        // This is the quality of the last call, on the unresized back side, which gives a
        // 65,000-byte JPEG here.
        assertEquals(65, r.lastQuality)
    }

    @Test
    fun signaturesLoseQualityUntilUnder32KiB() {
        val r = Recorder()
        val bytes = ImageCompressor.getCompressedImageOfSignature(landscape, r)
        assertEquals(listOf(512 to null), r.resized)
        assertEquals(32, r.lastQuality)
        // 32 KiB is 32,768 bytes: quality 33 would give 33,000 bytes, over the limit, while 32
        // gives 32,000, just under it.
        assertEquals(32_000, bytes.size)
    }
}
