package app.detection

import android.media.Image
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.objects.DetectedObject

/**
 * Base class for the object detection process.
 */
abstract class DetectionAnalyzer<T> : ImageAnalysis.Analyzer {
    /**
     * Analyzes an image to produce a result.
     *
     * The [imageProxy] is closed once the detection task has completed.
     *
     * @param imageProxy image being analyzed.
     */
    override fun analyze(imageProxy: ImageProxy) {
        // Frames without a media image start no detection and trigger no callbacks.
        imageProxy.image?.let { mediaImage ->
            val image =
                InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
            // The complete listener runs after both success and failure. The frame stays open
            // until then, so onSuccess can still read mediaImage.
            detectObjects(image)
                .addOnSuccessListener { results ->
                    onSuccess(mediaImage, results)
                }
                .addOnFailureListener { e ->
                    onFailure(e)
                }
                .addOnCompleteListener {
                    onComplete(imageProxy, it)
                }
        } ?: imageProxy.close()
    }


    /**
     * Detects objects on the provided [image].
     *
     * @param image The image where the detection is performed on.
     * @return A task with type T.
     */
    protected abstract fun detectObjects(image: InputImage): Task<T>

    /**
     * Will be called when recognition was successful.
     *
     * @param image The image on which the detection is performed on.
     * @param results The results of in this case a [List] of [DetectedObject].
     *
     */
    protected abstract fun onSuccess(image: Image, results: T)

    /**
     * Will be called when recognizing objects fails.
     *
     * @param e The thrown exception.
     */
    abstract fun onFailure(e: Exception)

    /**
     * Will be called when the recognition is completed.
     *
     * @param proxy The image to be analyzed.
     * @param task The task which was performed.
     */
    protected open fun onComplete(proxy: ImageProxy, task: Task<T>) {
        // Closing hands the frame back to CameraX so the next one can be analysed. Overrides must
        // still close the proxy or analysis stops.
        proxy.close()
    }

}
