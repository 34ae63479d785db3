package app.camera

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.SurfaceOrientedMeteringPointFactory
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import de.zalvenex.library.photoframework.cameraxview.PreviewView
import java.util.concurrent.Executors

/**
 * Binds the still capture and the frame analysis of a camera screen to its lifecycle and hands the
 * frames to [analyzer].
 */
class CameraManager(
    private val context: Context,
    previewView: PreviewView,
    thumbnailView: AppCompatImageView,
    private val lifecycleOwner: LifecycleOwner,
    private val analyzer: ImageAnalysis.Analyzer,
    private val useBackCamera: Boolean
) {
    val imageCapture: ImageCapture = ImageCapture.Builder().build()
    var imageAnalysis: ImageAnalysis? = null
    private var camera: Camera? = null
    private val analysisExecutor = Executors.newSingleThreadExecutor()

    init {
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                imageAnalysis?.clearAnalyzer()
                analysisExecutor.shutdown()
            }
        })
    }

    /** (Re)binds capture and analysis; the analyzer is set again by [updateAnalyzer]. */
    fun initCamera() {
        val provider = ProcessCameraProvider.getInstance(context)
        val analysis = imageAnalysis ?: ImageAnalysis.Builder().build().also { imageAnalysis = it }
        val selector = if (useBackCamera) CameraSelector.DEFAULT_BACK_CAMERA else CameraSelector.DEFAULT_FRONT_CAMERA
        provider.unbindAll()
        camera = provider.bindToLifecycle(lifecycleOwner, selector, imageCapture, analysis)
    }

    fun updateAnalyzer() {
        imageAnalysis?.setAnalyzer(analysisExecutor, analyzer)
    }

    /** Focuses on a point given as fractions (0..1) of the frame's width and height. */
    fun focusAt(x: Float, y: Float) {
        val point = SurfaceOrientedMeteringPointFactory(1f, 1f).createPoint(x, y)
        camera?.cameraControl?.startFocusAndMetering(FocusMeteringAction.Builder(point).build())
    }
}
