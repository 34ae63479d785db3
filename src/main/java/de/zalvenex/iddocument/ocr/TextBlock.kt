/*
 * Top level of the text hierarchy: a block's text, bounding box and lines.
 */
package de.zalvenex.iddocument.ocr

import de.zalvenex.iddocument.Rect

data class TextBlock(
    val text: String,
    val boundingBox: Rect,
    val lines: List<TextLine>
)
