/*
 * Hosts FlickerRenderer in a GLSurfaceView that redraws only on demand, with a DrawLoop thread
 * pacing those requests. Zoom and speed are clamped percentages: zoom goes to the renderer as a
 * factor, and speed sets the delay between frames. onResume starts the loop and reapplies the
 * stored settings, and onPause stops it before the GL thread pauses.
 */
package com.jaldavik.mobile.android.mka.presentation.tan

import android.content.Context
import android.opengl.GLSurfaceView

class FlickerSurface(ctx: Context, flickerCode: String, callback: FlickerRenderer.ZoomChangedCallback) : GLSurfaceView(ctx) {

    companion object {

        val MIN_SPEED = 0
        val MAX_SPEED = 100
        val MIN_ZOOM = 50
    }

    var maxZoom = 200
    var flickerZoom = 100
        private set
    var flickerSpeed = 100
        private set

    private val flickerRenderer : FlickerRenderer

    private var drawLoop: DrawLoop? = null

    init {
        flickerRenderer = FlickerRenderer(ctx, flickerCode, callback)
        val density = ctx.resources.displayMetrics.density
        // The 200% zoom ceiling is scaled by screen density, so density 3 allows up to 600.
        maxZoom = (maxZoom * density).toInt()
        setRenderer(flickerRenderer)
        renderMode = GLSurfaceView.RENDERMODE_WHEN_DIRTY
        drawLoop = null
    }

    override fun onResume() {
        super.onResume()
        startRendering()
        updateZoom(flickerZoom)
        updateSpeed(flickerSpeed)
    }

    override fun onPause() {
        stopRendering()
        super.onPause()
    }

    fun startRendering() {
        // Stopping first ensures only one DrawLoop runs; join waits for the old thread to leave
        // its loop.
        stopRendering()
        drawLoop = DrawLoop(this)
        drawLoop?.setRunning(true)
        drawLoop?.start()
    }

    fun stopRendering() {
        if (drawLoop != null) {
            drawLoop?.setRunning(false)
            try {
                drawLoop?.join()
            } catch (ignored: InterruptedException) {
            } finally {
                drawLoop = null
            }
        }
    }

    fun updateZoom(zoom: Int) {
        flickerZoom = zoom
        if (flickerZoom < MIN_ZOOM) {
            flickerZoom = MIN_ZOOM
        } else if (flickerZoom > maxZoom) {
            flickerZoom = maxZoom
        }
        // Clamped to 50..maxZoom, then turned into a factor, so 150 becomes 1.5.
        flickerRenderer.setZoom(flickerZoom.toFloat() / 100.0f)
    }

    fun updateSpeed(speed: Int) {
        flickerSpeed = speed
        if (flickerSpeed < MIN_SPEED) {
            flickerSpeed = MIN_SPEED
        } else if (flickerSpeed > MAX_SPEED) {
            flickerSpeed = MAX_SPEED
        }
    }

    class DrawLoop(private val flickerSurface: FlickerSurface) : Thread() {
        @Volatile
        private var running: Boolean = false
        private var lastTime: Long = 0

        fun setRunning(running: Boolean) {
            this.running = running
        }

        override fun run() {
            while (running) {
                val t = System.currentTimeMillis()
                val dt = t - lastTime

                // Frames are spaced MAX_SPEED - flickerSpeed ms apart: speed 70 requests a render
                // every 30 ms, and speed 100 requests one on every pass without sleeping. lastTime
                // starts at 0, so the first pass renders at once.
                if (dt >= MAX_SPEED - flickerSurface.flickerSpeed) {
                    flickerSurface.requestRender()
                    lastTime = t
                } else {
                    try {
                        // Sleeps only for the rest of the interval, so 10 ms when 20 of 30 ms have
                        // passed.
                        Thread.sleep((MAX_SPEED - flickerSurface.flickerSpeed - dt).toLong())
                    } catch (ignored: InterruptedException) {
                    }

                }
            }
        }
    }



}
