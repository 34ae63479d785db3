package de.zalvenex.iddocument

import android.content.Context
import android.graphics.Bitmap
import de.zalvenex.iddocument.ocr.TextBlock

/**
 * OcrImplementation can be used to change OCR behavior.
 */
interface OcrImplementation {
    /**
     * Extracts text from the input image
     * @param image Image containing the text
     * @param configuration Configuration describing how to use OCR
     * @return List of text blocks
     */
    fun getTextFromImage(
        image: Bitmap,
        configuration: OcrConfiguration? = null,
    ): List<TextBlock>

    /**
     * Identifies this OCR engine
     */
    fun ocrEngineIdentifier(): OcrImplementationIdentifier

    /**
     * Some OCR Engines perform better on black and white images, therefore this method might return true.
     */
    fun preferBlackAndWhiteImages(): Boolean = false

    /**
     * Maximum supported image size for this OCR engine.
     * @return the largest supported length of a side of the image. If the returned value is non-positive then all image sizes are supported.
     */
    fun maxImageSizeInPixels(): Int = 0

    /**
     * True, if the OCR engine can be used
     */
    fun isOcrEngineFunctional(context: Context): Boolean = true
}
