/*
 * Innermost level of the block, line and word hierarchy: text plus bounding box.
 */
package de.zalvenex.iddocument.ocr

import de.zalvenex.iddocument.Rect

data class Word(
    val boundingBox: Rect,
    val text: String
)
