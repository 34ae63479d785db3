package de.zalvenex.iddocument

/**
 * A region of a page as fractions of the page's width and height (0..1), from its top left corner.
 */
data class Rect(val x: Double, val y: Double, val width: Double, val height: Double)
