/*
 * Finds an OCR engine provider through ServiceLoader, so the engine comes from whichever module
 * registers one.
 */
package de.zalvenex.library.ocr

import android.content.Context
import de.zalvenex.iddocument.OcrImplementation
import java.util.ServiceLoader

class OcrEngineProviderFactory : OcrEngineProvider {

  override fun getOcrEngine(applicationContext: Context): OcrImplementation {
    // Returns the engine of the first provider found; if none is registered, an exception is
    // thrown.
    ServiceLoader.load(OcrEngineProvider::class.java, javaClass.classLoader).forEach {
      return it.getOcrEngine(applicationContext)
    }
    throw Exception("Ocr Engine missing. Wrong module included?")
  }
}
