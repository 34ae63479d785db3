package com.jaldavik.mobile.android.mka.presentation.utils.animation

/**
 * General gradient projection class that can be used to project an input value range linearly
 * to an output value range. Both ranges can also be ascending or descending. The w/ the init
 * parameters default to standard ascending range from 0 to 1.
 *
 * @param inputStart the input value that should be projected to the [outputStart] value. If start
 * is greater than [inputEnd] the projection range is inverted
 * @param inputEnd the input value that should be projected to the [outputEnd] value. If start is
 * greater than [inputEnd] the projection range is inverted
 * @param outputStart the output value that will be returned when [inputStart] is projected
 * @param outputEnd the output value that will be returned when [inputEnd] is projected
 */
class LinearProjection(
    private val inputStart: Float = 0F,
    private val inputEnd: Float = 1F,
    private val outputStart: Float = 0F,
    private val outputEnd: Float = 1F
) {
    /**
     * Equal input bounds give a non-finite scale, but then every value is caught by the clamping
     * branches below.
     */
    private val scale = (outputEnd - outputStart) / (inputEnd - inputStart)
    /**
     * Input 0..10 to output 100..200 gives scale 10 and offset 100, so 5 projects to 150.
     */
    private val offset = outputEnd - scale * inputEnd
    private val inverted = inputStart > inputEnd

    /**
     * Values beyond either input bound are clamped to the matching output value, for ascending and
     * inverted ranges alike.
     */
    fun project(value: Float) = when {
        inverted.not() && value <= inputStart -> outputStart
        inverted.not() && value >= inputEnd -> outputEnd
        inverted && value >= inputStart -> outputStart
        inverted && value <= inputEnd -> outputEnd
        else -> value * scale + offset
    }
}
