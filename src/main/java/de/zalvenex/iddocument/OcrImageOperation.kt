package de.zalvenex.iddocument

/**
 * Describes things which can be performed with images before OCR
 */
sealed class OcrImageOperation {
    object Original : OcrImageOperation()
    object ContrastFast : OcrImageOperation()
    object GrayScale : OcrImageOperation()
    object Thresholding : OcrImageOperation()
    /**
     * Unlike the parameterless operations, this one carries its own brightness and contrast
     * values.
     */
    data class BrightnessContrastChange(val newBrightness: Float, val newContrast: Float) :
        OcrImageOperation()
}
