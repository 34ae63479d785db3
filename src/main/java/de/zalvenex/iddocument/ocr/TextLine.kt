/*
 * Middle level of the hierarchy: one line's bounding box, text and words.
 */
package de.zalvenex.iddocument.ocr

import de.zalvenex.iddocument.Rect

data class TextLine(
    val boundingBox: Rect,
    val text: String,
    val words: List<Word>
)
