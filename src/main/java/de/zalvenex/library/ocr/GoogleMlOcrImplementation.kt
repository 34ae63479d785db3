/*
 * Adapts the ML Kit Latin text recognizer to the OcrImplementation interface. Each call creates a
 * recognizer, blocks until recognition of the bitmap finishes, closes the recognizer, then copies
 * ML Kit's block, line and element hierarchy into TextBlock, TextLine and Word objects, converting
 * each bounding box. A recognition failure is logged and yields an empty list.
 */
package de.zalvenex.library.ocr

import android.content.Context
import android.graphics.Bitmap
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import de.zalvenex.iddocument.OcrConfiguration
import de.zalvenex.iddocument.OcrImplementation
import de.zalvenex.iddocument.OcrImplementationIdentifier
import de.zalvenex.iddocument.Rect
import de.zalvenex.iddocument.ocr.TextBlock
import de.zalvenex.iddocument.ocr.TextLine
import de.zalvenex.iddocument.ocr.Word
import de.zalvenex.library.api.util.LogUtil
import java.io.IOException

object GoogleMlOcrImplementation {

  private val logger = LogUtil.getLogger(javaClass)

  fun getGoogleMLOcrImplementation() = object : OcrImplementation {

    override fun ocrEngineIdentifier(): OcrImplementationIdentifier = OcrImplementationIdentifier.GOOGLE_FIREBASE
    override fun getTextFromImage(image: Bitmap, configuration: OcrConfiguration?): List<TextBlock> {
      return try {
        // Rotation 0 treats the bitmap as already upright; the configuration argument is not used.
        val firebaseVisionImage = InputImage.fromBitmap(image, 0)
        val googleMlBuilder = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
        val blocks = mutableListOf<TextBlock>()
        val googleMlBlocks: List<Text.TextBlock> = try {
          // We need to wait for this to finish before we can react on the result.
          val googleTextResult = Tasks.await(googleMlBuilder.process(firebaseVisionImage))
          googleTextResult.textBlocks
        } catch (e: Exception) {
          // Upon failure of fetching text, we return an empty list
          logger.error("Error during OCR", e)
          listOf()
        } finally {
          // Closing in finally releases the per-call recognizer whether recognition succeeded or
          // failed.
          googleMlBuilder.close()
        }

        googleMlBlocks.forEach { googleMlBlock ->
          val zalvenexLines = mutableListOf<TextLine>()
          googleMlBlock.lines.forEach { googleMlLine ->
            val zalvenexWords = mutableListOf<Word>()
            googleMlLine.elements.forEach { googleMlElement ->
              val boundingBox = convertBoundingBoxToZalvenexRect(googleMlElement.boundingBox)
              val text = googleMlElement.text
              zalvenexWords.add(Word(boundingBox, text))
            }
            val lineResult = TextLine(convertBoundingBoxToZalvenexRect(googleMlLine.boundingBox), googleMlLine.text, zalvenexWords)
            zalvenexLines.add(lineResult)
          }
          blocks.add(TextBlock(googleMlBlock.text, convertBoundingBoxToZalvenexRect(googleMlBlock.boundingBox), zalvenexLines))
        }
        blocks
      } catch (e: IOException) {
        logger.error(e.message)
        emptyList()
      }
    }

    // Reports the engine as functional without checking anything in the context.
    override fun isOcrEngineFunctional(context: Context): Boolean = true

  }

  /**
   * A missing box becomes all zeros; otherwise left, top, width and height are passed in that
   * order, so left 10, top 20, right 110, bottom 60 gives 10, 20, 100, 40.
   */
  fun convertBoundingBoxToZalvenexRect(boundingBox: android.graphics.Rect?) = Rect(boundingBox?.left?.toDouble() ?: 0.0, boundingBox?.top?.toDouble() ?: 0.0, boundingBox?.width()?.toDouble() ?: 0.0, boundingBox?.height()?.toDouble() ?: 0.0)
}
