package app.objects.overlay

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import app.detection.DetectionTimer
import com.google.mlkit.vision.objects.DetectedObject
import de.zalvenex.library.photoframework.objectdetection.graphics.GraphicOverlay

/**
 * Draws a detected object's box on the overlay, scaled from the frame's [cropRect] to the overlay,
 * with the confirmation progress of [timer] as a bar along its top edge.
 */
class BoundingBoxGraphic(
    private val overlay: GraphicOverlay,
    private val detectedObject: DetectedObject,
    private val cropRect: Rect,
    private val timer: DetectionTimer
) : GraphicOverlay.Graphic(overlay) {

    private val boxPaint = Paint().apply { style = Paint.Style.STROKE; strokeWidth = 4f; color = Color.WHITE }
    private val progressPaint = Paint().apply { style = Paint.Style.STROKE; strokeWidth = 8f; color = Color.GREEN }

    override fun draw(canvas: Canvas) {
        val sx = overlay.width.toFloat() / cropRect.width()
        val sy = overlay.height.toFloat() / cropRect.height()
        val box = detectedObject.boundingBox
        val rect = RectF(box.left * sx, box.top * sy, box.right * sx, box.bottom * sy)
        canvas.drawRect(rect, boxPaint)
        canvas.drawLine(rect.left, rect.top, rect.left + rect.width() * timer.progress, rect.top, progressPaint)
    }
}
