/*
 * Provider that supplies the ML Kit based OCR engine through GoogleMlOcrImplementation.
 */
package de.zalvenex.library.ocr

import android.content.Context
import de.zalvenex.iddocument.OcrImplementation

class OcrEngineProviderImplGoogleocr : OcrEngineProvider {

  override fun getOcrEngine(applicationContext: Context) = GoogleMlOcrImplementation.getGoogleMLOcrImplementation()
}
