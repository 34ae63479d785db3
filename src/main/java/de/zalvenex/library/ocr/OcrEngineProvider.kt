/*
 * Contract for supplying an OCR engine from an application context.
 */
package de.zalvenex.library.ocr

import android.content.Context
import de.zalvenex.iddocument.OcrImplementation

interface OcrEngineProvider {

  fun getOcrEngine(applicationContext: Context): OcrImplementation

}
