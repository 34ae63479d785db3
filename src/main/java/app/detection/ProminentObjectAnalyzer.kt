package app.detection

import android.media.Image
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.objects.DetectedObject
import com.google.mlkit.vision.objects.ObjectDetection
import com.google.mlkit.vision.objects.ObjectDetector
import com.google.mlkit.vision.objects.defaults.ObjectDetectorOptions
import de.zalvenex.library.photoframework.objectdetection.graphics.GraphicOverlay
import app.objects.overlay.BoundingBoxGraphic
import app.photo.session.AspectRatioMatcher

/**
 * Analyzes camera frames for objects matching the size filter and confirms one
 * once the detection timer has completed.
 *
 * @property overlay The overlay the bounding boxes are drawn on.
 * @property callback Receives the detection events.
 * @property sizeFilter Filter the detected objects have to match; without it the first object is confirmed directly.
 */
class ProminentObjectAnalyzer(
    val overlay: GraphicOverlay,
    private val callback: DetectionCallback,
    private val sizeFilter: AspectRatioMatcher?
) : DetectionAnalyzer<List<DetectedObject>>() {
    /**
     * Timer used to confirm a detected object.
     */
    private val detectionTimer = DetectionTimer(overlay)

    /**
     * The options for the object detector.
     */
    private val options = ObjectDetectorOptions.Builder()
        .setDetectorMode(2)
        .enableMultipleObjects()
        .build()

    /**
     * The real detector.
     */
    private val detector: ObjectDetector = ObjectDetection.getClient(options)

    /**
     * Can be used to disable detection. Even when set to false,
     * the frame analysis is still running, objects are just not further processed.
     */
    var detectionEnabled = true

    /**
     * Start detecting objects.
     *
     * @param image The image on which the detection is performed on.
     * @return The detected objects as task.
     */
    override fun detectObjects(image: InputImage): Task<List<DetectedObject>> =
        detector.process(image)

    /**
     * Releases the detector's model resources once the analyzer is no longer used.
     */
    fun close() = detector.close()

    override fun onSuccess(image: Image, results: List<DetectedObject>) {
        // Last frame's boxes are cleared under the overlay lock, even while detection is disabled,
        // so stale boxes never stay drawn.
        synchronized(overlay.lock) { overlay.graphics.clear() }
        overlay.postInvalidate()
        // When disabled, results are dropped and the timer is left as it is.
        if (detectionEnabled) {
            val cropRect = image.cropRect
            var objectConfirmed: DetectedObject? = null
            if (results.isNotEmpty()) {
                for (detectedObject in results) {
                    // Without a size filter the first object is confirmed at once, with no timer,
                    // no box and no final invalidate.
                    if (sizeFilter == null) {
                        callback.onObjectConfirmed(detectedObject)
                        return
                    }

                    // Only objects whose box matches the ratio are drawn and can be confirmed.
                    if (sizeFilter.matchesRatio(
                            detectedObject.boundingBox.width().toFloat(),
                            detectedObject.boundingBox.height().toFloat()
                        )
                    ) {
                        val graphic = BoundingBoxGraphic(
                            overlay,
                            detectedObject,
                            cropRect,
                            detectionTimer
                        )
                        synchronized(overlay.lock) { overlay.graphics.add(graphic) }
                        overlay.postInvalidate()

                        callback.onObjectFound()

                        // Later matches overwrite this, so the last matching object in the results
                        // is the one confirmed.
                        objectConfirmed = detectedObject
                        // Centering is reported on every matching frame once the timer is halfway,
                        // 1 s into the 2 s.
                        if (detectionTimer.progress >= 0.5f) {
                            // Normalised by the crop rect: a box centre at x 320 in a 640-wide
                            // crop gives 0.5.
                            val centerX =
                                detectedObject.boundingBox.exactCenterX() / cropRect.width()
                            val centerY =
                                detectedObject.boundingBox.exactCenterY() / cropRect.height()
                            callback.onObjectCentered(centerX, centerY)
                        }
                    }
                }
                if (objectConfirmed != null) {
                    // The timer starts only on the first matching frame; later frames let it keep
                    // running. Reset clears any leftover progress first.
                    if (!detectionTimer.started) {
                        detectionTimer.reset()
                        detectionTimer.started = true
                        detectionTimer.timer.start()
                    }
                    // isComplete stays true until a reset, so every further matching frame
                    // confirms again.
                    if (detectionTimer.isComplete) {
                        callback.onObjectConfirmed(objectConfirmed)
                    }
                } else {
                    // Any frame without a match restarts the wait, so the object must match on
                    // consecutive frames for the full duration.
                    callback.onReset()
                    detectionTimer.reset()
                }
            } else {
                detectionTimer.reset()
                callback.onReset()
            }
            overlay.invalidate()
        }
    }

    /**
     * A failed frame clears the boxes but leaves the timer running.
     */
    override fun onFailure(e: Exception) {
        synchronized(overlay.lock) { overlay.graphics.clear() }
        overlay.postInvalidate()
        overlay.postInvalidate()
    }

    /**
     * Handler for the object detector callback.
     */
    interface DetectionCallback {
        /**
         * Will be called when the object detector detected any object matching the predefined criteria.
         */
        fun onObjectFound()

        /**
         * Will be called after the predefined focus time span.
         */
        fun onObjectConfirmed(detectedObject: DetectedObject)

        /**
         * Will be called with the object's center once the detection timer has reached half its progress.
         *
         * @param horizontal Horizontal position of the object center relative to the image width.
         * @param vertical Vertical position of the object center relative to the image height.
         */
        fun onObjectCentered(horizontal: Float, vertical: Float)

        /**
         * Will be called when no object were found.
         */
        fun onReset()
    }
}
