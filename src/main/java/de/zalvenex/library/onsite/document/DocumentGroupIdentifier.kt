package de.zalvenex.library.onsite.document

/**
 * Defines groups of allowed document types.
 */
enum class DocumentGroupIdentifier {
    /**
     * Group of [IdDocument]s which can be captured with only 1 photo e.g. ID cards.
     */
    TD1_GROUP,
    /**
     * Group of [IdDocument]s which can be captured with only 1 photo e.g. passports.
     */
    TD3_GROUP,
    /**
     * Group of [IdDocument]s where 1 page may have lots of content, but it's still only one sided.
     * One photo for an [IdDocument] is still possible. Support by OCR may be restricted.
     */
    FREE_DOC_GROUP,
    /**
     * Group of [IdDocument]s which can be captured with only 1 photo e.g. driver's license cards.
     */
    DRIVER_LICENSE_CARD_GROUP,
    /**
     * Group of [IdDocument]s with the type UB_D_2021.
     */
    UB_D_2021
}
