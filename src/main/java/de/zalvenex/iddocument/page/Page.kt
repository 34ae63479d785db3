package de.zalvenex.iddocument.page

/**
 * One side or page of an ID document, with its size and corner radius.
 */
interface Page {
    val name: PageName
    val width: Double
    val height: Double
    val cornerRadius: Double
    val isMandatory: Boolean
}
