package de.zalvenex.library.photoframework.objectdetection.graphics

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

/**
 * A view with a camera like free-drawing paddle (i.e., [processBitmap]). The view
 * allows multiple, independent graphics to be easily overlaid on top of the free-drawing paddle.
 */
open class GraphicOverlay
    (context: Context, attrs: AttributeSet) : View(context, attrs) {
    // Any access to graphics should hold this lock, because onDraw iterates the list under it.
    val lock = Any()
    val graphics: MutableList<Graphic> = ArrayList()
    var mScale: Float? = null
    var mOffsetX: Float? = null
    var mOffsetY: Float? = null

    // Free-drawing paddle to show (i.e., using `Canvas`) the image.
    private lateinit var processBitmap: Bitmap

    /**
     * Draws the overlay with its associated graphic objects.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        synchronized(lock) {
            // This needs a measured width and height above zero. createBitmap throws for either
            // being 0, as happens before layout.
            processBitmap =
                Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
            val canvasToDraw = Canvas(processBitmap)
            // Graphics are drawn in list order, so later entries paint over earlier ones.
            for (it in graphics) {
                it.draw(canvas)
            }
        }
    }

    /**
     * Base class for a custom graphics object to be rendered within the graphic overlay. Subclass
     * this and implement the [Graphic.draw] method to define the
     * graphics element.
     */
    abstract class Graphic(private val overlay: GraphicOverlay) {
        val context: Context = overlay.context

        /** Draw the graphic on the supplied canvas.
         *
         * @param canvas drawing canvas
         */
        abstract fun draw(canvas: Canvas)
    }
}
