/*
 * Checks both directions of the document photo contract. createIntent targets the camera screen
 * and carries a parcelable PhotoProcessInfo; parseResult turns the encoded image bytes returned
 * under a fixed extra key into a Bitmap, or into null.
 */
package de.zalvenex.library.photoframework

import android.app.Activity
import android.content.Intent
import android.os.Parcel
import org.robolectric.RuntimeEnvironment
import de.zalvenex.library.photoframework.photocapture.CameraActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

/** The document photo request (what to capture) and its answer (the photo or nothing). */
@RunWith(RobolectricTestRunner::class)
class DocumentPhotoActivityResultContractTest {

    private val contract = DocumentPhotoActivityResultContract()
    /**
     * The extra key is compared as an exact string, so it has to match the key the contract reads,
     * character for character.
     */
    private val resultKey = "Result Bitmap, can be null if error occurred"

    @Test
    fun requestCarriesThePhotoSettingsToTheCameraScreen() {
        val info = PhotoProcessInfo.Builder().heightOfTheCard(88f).widthOfTheCard(125f).reviewEnabled(false).build()
        val intent = contract.createIntent(RuntimeEnvironment.getApplication(), info)
        assertEquals(CameraActivity::class.java.name, intent.component!!.className)

        // The settings are written to a Parcel and read back, to check that they survive the trip
        // to the camera screen.
        val sent = intent.getParcelableExtra<PhotoProcessInfo>("Information about what kind of photo user wants to take")!!
        val parcel = Parcel.obtain()
        sent.writeToParcel(parcel, 0)
        // Writing leaves the parcel's position at the end, so it is rewound to 0 before reading.
        parcel.setDataPosition(0)
        val read = PhotoProcessInfo.CREATOR.createFromParcel(parcel)
        assertEquals(88f, read.heightOfTheCard)
        assertEquals(125f, read.widthOfTheCard)
        assertFalse(read.reviewEnabled)
        // The instruction text was never set, yet its default still has to come back unchanged.
        assertEquals(info.photoInstructionsText, read.photoInstructionsText)
    }

    @Test
    fun answerGivesThePhotoOnlyForOkWithBytes() {
        // ImageIO encodes a real 40×30 PNG, so the contract has actual image bytes to decode.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        val photo = contract.parseResult(Activity.RESULT_OK, Intent().putExtra(resultKey, png))!!
        assertEquals(40, photo.width)
        assertEquals(30, photo.height)

        // A cancel yields null even when valid bytes are present; an empty byte array or a missing
        // intent does too.
        assertNull(contract.parseResult(Activity.RESULT_CANCELED, Intent().putExtra(resultKey, png)))
        assertNull(contract.parseResult(Activity.RESULT_OK, Intent().putExtra(resultKey, ByteArray(0))))
        assertNull(contract.parseResult(Activity.RESULT_OK, null))
    }
}
