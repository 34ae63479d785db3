/*
 * Draws a five-bar flicker pattern with OpenGL ES 1.x: a black panel 449 by 259 units, then five
 * bars, each white or black according to one bit. The constructor turns the hex string into a
 * sequence of nibbles, and each onDrawFrame paints the current nibble with a clock bar, looping
 * through the sequence. onSurfaceChanged and setZoom recompute where the panel sits and report it
 * through ZoomChangedCallback.
 */
package com.jaldavik.mobile.android.mka.presentation.tan

import android.content.Context
import android.opengl.GLSurfaceView
import android.opengl.GLU
import androidx.core.content.ContextCompat
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

class FlickerRenderer(
        private val mCtx: Context,
        flickerCode: String,
        private val callback: ZoomChangedCallback
) : GLSurfaceView.Renderer {

    interface ZoomChangedCallback {
        fun onChanged(xOffset : Float, zoom : Float)
    }

    private val mBgR: Float
    private val mBgG: Float
    private val mBgB: Float
    private val mBgA: Float

    private var mWidth = 0
    private var mHeight = 0

    private var mFlickerOffsetX = 0.0F
    private var mFlickerOffsetY = 0.0F

    private val mTextures = IntArray(1)

    private val mBackgroundBitmapWidth = 449
    private val mBackgroundBitmapHeight = 259

    // 40 px margin on each side of the bar area
    private val flickerBarWidth = (mBackgroundBitmapWidth - 80) / 5
    /**
     * Leaves 179 units of bar height inside the 40-unit top and bottom margins; integer division
     * makes the slot width above 73.
     */
    private val flickerBarHeight = mBackgroundBitmapHeight - 80

    private var mScaleY = 1.0f // Y-axis scaling to fit the surface height
    private var zoom = 1.0f

    private var mClkEnabled = false

    private val mVertices = floatArrayOf(0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f, 0.0f, 0.0f)
    private val mVertexBuffer: FloatBuffer

    private val code: IntArray
    private var codePos: Int = 0

    init {

        // GL reads vertex arrays from direct buffers in native byte order, at 4 bytes per float.
        val byteBuffer = ByteBuffer.allocateDirect(mVertices.size * 4)
        byteBuffer.order(ByteOrder.nativeOrder())
        mVertexBuffer = byteBuffer.asFloatBuffer()
        mVertexBuffer.put(mVertices)
        mVertexBuffer.position(0)

        // Hex digits are taken in pairs and stored low digit first, after a fixed lead-in of 0,
        // 15, 15: "A5" becomes 0, 15, 15, 5, 10. An odd length or a non-hex character throws here.
        code = IntArray(flickerCode.length + 3)
        var i = 0
        while (i < code.size - 3) {
            code[i + 3] = flickerCode.substring(i + 1, i + 2).toInt(16)
            code[i + 1 + 3] = flickerCode.substring(i, i + 1).toInt(16)
            i += 2
        }
        code[0] = 0 // Leading sequence before the code
        code[1] = 15
        code[2] = 15
        codePos = 0

        val color = ContextCompat.getColor(mCtx, android.R.color.black)

        mBgB = (color and 0xFF) / 255.0f
        mBgG = ((color shr 8) and 0xFF) / 255.0f
        mBgR = ((color shr 16) and 0xFF) / 255.0f
        mBgA = ((color shr 24) and 0xFF) / 255.0f

    }

    override fun onDrawFrame(gl: GL10) {
        gl.glClearColor(mBgR, mBgG, mBgB, mBgA)
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT or GL10.GL_DEPTH_BUFFER_BIT)

        gl.glPushMatrix()
        gl.glTranslatef(mFlickerOffsetX, mFlickerOffsetY, 0.0f)
        gl.glScalef(zoom, mScaleY, 0.0f)

        gl.glFrontFace(GL10.GL_CW)
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexBuffer)

        gl.glColor4f(0.0F, 0.0F, 0.0F, 1.0F)
        gl.glPushMatrix()
        gl.glScalef(mBackgroundBitmapWidth.toFloat(), mBackgroundBitmapHeight.toFloat(),
            0.0F
        )
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4)
        gl.glPopMatrix()

        // Each bar gets a 73-unit slot but is drawn 75% wide, so shifting by 12.5% of a slot
        // centres it; the first bar starts at about 49.1.
        gl.glTranslatef(40.0F + flickerBarWidth * (0.25f / 2.0f), 40.0F, 0.0F)

        for (i in 0..4) {
            gl.glPushMatrix()
            gl.glScalef(flickerBarWidth * 0.75f, flickerBarHeight.toFloat(), 0.0f)
            setCodeColor(gl, i)
            gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4)
            gl.glPopMatrix()
            gl.glTranslatef(flickerBarWidth.toFloat(), 0.0f, 0.0f)
        }

        // Advancing only after a clock-dark frame holds each value for one lit frame and one dark
        // frame; the very first frame shows code[0] dark only.
        if (!mClkEnabled) {
            nextCode()
        }

        mClkEnabled = !mClkEnabled
        gl.glPopMatrix()
    }

    fun nextCode() {
        codePos++
        if (codePos >= code.size) {
            codePos = 0
        }
    }

    /**
     * Bit 0 is the clock and bits 1 to 4 are the nibble. Nibble 5 with the clock lit gives 11
     * (binary 1011), so bars 0, 1 and 3 are white and bars 2 and 4 are black.
     */
    private fun setCodeColor(gl: GL10, bit: Int) {
        var c = code[codePos] shl 1
        if (mClkEnabled) {
            c += 1
        }
        if (c shr bit and 1 == 0) {
            gl.glColor4f(0.0F, 0.0F, 0.0F, 1.0F)
        } else {
            gl.glColor4f(1.0F, 1.0F, 1.0F, 1.0F)
        }
    }

    fun setFlickerOffsets() {
        // Centres the zoomed panel horizontally: a width of 1080 at zoom 2 gives 540 - 449 = 91.
        // The y offset is zero up to rounding because mScaleY is height / 259.
        mFlickerOffsetX = mWidth / 2.0f - mBackgroundBitmapWidth / 2.0f * zoom
        mFlickerOffsetY = mHeight - mBackgroundBitmapHeight * mScaleY
        callback.onChanged(mFlickerOffsetX, zoom)
    }

    override fun onSurfaceChanged(gl: GL10, width: Int, height: Int) {
        mWidth = width
        mHeight = height
        mScaleY = height / mBackgroundBitmapHeight.toFloat()

        gl.glMatrixMode(GL10.GL_PROJECTION)
        gl.glLoadIdentity()
        gl.glViewport(0, 0, width, height)
        // A pixel-unit orthographic projection with its origin at the bottom-left, so every
        // translation in onDrawFrame is in surface pixels.
        GLU.gluOrtho2D(gl, 0.0f, width.toFloat(), 0.0f, height.toFloat())

        gl.glMatrixMode(GL10.GL_MODELVIEW)
        gl.glLoadIdentity()

        setFlickerOffsets()
    }

    override fun onSurfaceCreated(gl: GL10, config: EGLConfig) {
        gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST)
        gl.glShadeModel(GL10.GL_FLAT)
        gl.glDisable(GL10.GL_CULL_FACE)
        gl.glDisable(GL10.GL_LIGHTING)
        gl.glEnable(GL10.GL_DEPTH_TEST)
        gl.glDepthFunc(GL10.GL_LEQUAL)
        gl.glClearDepthf(1.0f)
        gl.glEnable(GL10.GL_BLEND)
        gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA)
        gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE)
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY)
        gl.glClearColor(1f, 1f, 1f, 1f)
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT or GL10.GL_DEPTH_BUFFER_BIT)
    }

    fun setZoom(zoom: Float) {
        this.zoom = zoom
        setFlickerOffsets()
    }
}
