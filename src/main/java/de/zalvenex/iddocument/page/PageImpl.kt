/*
 * Plain Page implementation; pages count as mandatory unless isMandatory is passed as false.
 */
package de.zalvenex.iddocument.page

class PageImpl(
    override val name: PageName,
    override val width: Double,
    override val height: Double,
    override val cornerRadius: Double,
    override val isMandatory: Boolean = true
) : Page
