package de.zalvenex.library.onsite.document.page

import java.io.Serializable

/**
 * The size of a document page, height first (0 by 0 when the document has no such page).
 */
data class Dimensions(val height: Double, val width: Double) : Serializable
