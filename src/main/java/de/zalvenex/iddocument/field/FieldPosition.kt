package de.zalvenex.iddocument.field

import de.zalvenex.iddocument.Rect
import de.zalvenex.iddocument.page.Page

/**
 * usableForOcr is mutable but part of equals and hashCode, so changing it changes equality.
 */
data class FieldPosition(
    // Specifies on which page of the document the field is located.
    val page: Page,

    // Location and dimension of the field's bounding rectangle on the page.
    val regionRect: Rect,

    // Location and dimension of the field's data rectangle on the page.
    // If no value is set, it defaults to the region rectangle.
    val dataRegionRect: Rect,

    // Clockwise rotation angle to be applied to the field's data rectangle.
    val rotationCw: Double = 0.0,

    // Marks the field as usable for optical-character-recognition.
    var usableForOcr: Boolean = false
) {
    /**
     * With a null data rectangle the region rectangle is used, with no rotation and no OCR flag.
     */
    constructor(page: Page, regionRect: Rect, dataRegionRect: Rect? = null) : this(
        page,
        regionRect,
        dataRegionRect ?: regionRect
    )

    private fun getRectDescription(rect: Rect): String {
        // Formats with the default locale, so the decimal separator can be a comma.
        return String.format("(x=%.3f, y=%.3f w=%.3f h=%.3f)", rect.x, rect.y, rect.width, rect.height)
    }

    override fun toString(): String {
        val s = StringBuilder("<IDDocumentFieldPosition page:" + page.name)
        s.append(" rect:" + getRectDescription(regionRect))
        if (regionRect != dataRegionRect) {
            s.append(" dataRect:" + getRectDescription(dataRegionRect))
        }
        if (rotationCw != 0.0) {
            val degrees = String.format("%.2f", rotationCw)
            s.append(" rotation:$degrees")
        }
        if (usableForOcr) {
            s.append(" ocr:true")
        }
        s.append(">")
        return s.toString()
    }
}
