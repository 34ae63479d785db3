package app.detection

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.objects.DetectedObject
import com.google.mlkit.vision.objects.ObjectDetection
import com.google.mlkit.vision.objects.ObjectDetector
import com.google.mlkit.vision.objects.defaults.ObjectDetectorOptions
import app.media.rotateBitmap
import app.photo.session.AspectRatioMatcher

/**
 * Process the image passed in input and search for objects.
 *
 * @param callback The object cropped callback.
 * @param sizeFilter The size filter for the object.
 * @param rotation The rotation for the bitmap.
 */
class ObjectCropProcessor(
    private val callback: CropCallback,
    private val sizeFilter: AspectRatioMatcher?,
    private val rotation: Float
) {
    /**
     * Detector performing the object detection.
     */
    private var detector: ObjectDetector?

    init {
        val options = ObjectDetectorOptions.Builder()
            .setDetectorMode(2)
            .enableMultipleObjects()
            .build()
        detector = ObjectDetection.getClient(options)
    }

    /**
     * Helper method for the actual object identification.
     *
     * @param byteArray The [ByteArray] with the corresponding image.
     */
    fun detectObjects(byteArray: ByteArray) {
        val bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
        // Rotation 0 keeps the bounding boxes in the decoded bitmap's own coordinates, which the
        // crop below relies on.
        val image = InputImage.fromBitmap(bitmap, 0)
        detector?.process(image)
            ?.addOnSuccessListener { detectedObjects ->
                cropDetectedObjects(image, detectedObjects)
            }
            ?.addOnFailureListener {
                // A failed detection is handled like an empty result, so the caller still gets
                // onNoObject.
                cropDetectedObjects(image, emptyList())
            }
    }

    /**
     * Creates a cropped bitmap from a detected object. Reports [CropCallback.onNoObject], if no [sizeFilter] was set.
     *
     * @param image The image where to perform the object detection and cropping on.
     * @param detectedObjects [List] of detected objects.
     */
    private fun cropDetectedObjects(image: InputImage, detectedObjects: List<DetectedObject>) {
        // Stays false for an empty result, a missing filter or no match; all three end in
        // onNoObject.
        var objectAspectRatioMatched = false
        if (detectedObjects.isNotEmpty()) {
            for (detectedObject in detectedObjects) {
                // no object can match without a size filter.
                if (sizeFilter == null) {
                    // Without a filter no object can be cropped or reported.
                    break
                }
                // Cropped straight from the source bitmap using the box coordinates; if there is
                // no bitmap, the object is skipped.
                val croppedImage = image.bitmapInternal?.let {
                    Bitmap.createBitmap(
                        it,
                        detectedObject.boundingBox.left,
                        detectedObject.boundingBox.top,
                        detectedObject.boundingBox.width(),
                        detectedObject.boundingBox.height()
                    )
                }
                if (croppedImage != null) {
                    // The ratio is checked in the orientation after rotation. For any angle other
                    // than 0 or 180 the sides swap, so a 300x200 box is compared as 200x300.
                    val width =
                        if (rotation == 0.0f || rotation == 180.0f) detectedObject.boundingBox.width() else detectedObject.boundingBox.height()
                    val height =
                        if (rotation == 0.0f || rotation == 180.0f) detectedObject.boundingBox.height() else detectedObject.boundingBox.width()
                    objectAspectRatioMatched = sizeFilter.matchesRatio(width.toFloat(), height.toFloat())
                    if (objectAspectRatioMatched) {
                        // Only the first matching object is delivered, rotated by the same angle
                        // used for the ratio check.
                        callback.onObjectCropped(croppedImage.rotateBitmap(rotation))
                        break
                    }
                }
            }
        }
        // Together with the break above, each processed image ends in exactly one callback.
        if (!objectAspectRatioMatched) {
            callback.onNoObject()
        }
    }

    /**
     * The callback for the object cropping process.
     */
    interface CropCallback {
        /**
         * Called when an object was detected.
         *
         * @param bitmap The resulting, cropped [Bitmap].
         */
        fun onObjectCropped(bitmap: Bitmap)

        /**
         * Called when no object was detected.
         */
        fun onNoObject()
    }
}
