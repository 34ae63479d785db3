package de.zalvenex.library.onsite.document

/**
 * Representation of a single page in a [IdDocument].
 */
@Suppress("EnumWithTooManyEntries")
enum class DocumentPage {
    /**
     * Front side of a [DocumentGroupIdentifier.TD1_GROUP], [DocumentGroupIdentifier.TD3_GROUP].
     * It is the first [DocumentPage] of a [DocumentGroupIdentifier.UB_D_2021].
     */
    FRONT,
    /**
     * Back/ Second side of a [DocumentGroupIdentifier.TD1_GROUP], [DocumentGroupIdentifier.TD3_GROUP].
     * Page 2 of a [DocumentGroupIdentifier.UB_D_2021].
     */
    BACK,
    /**
     * Front side of two-sided ID-Cards, containing the persons first name and last name.
     * Page 3 of a [DocumentGroupIdentifier.UB_D_2021].
     */
    PERSON_DATA_FRONT,
    /**
     * Back side of two-sided ID-Cards, containing information with the persons current street,
     * number, zip code and city and the same information for the future when available.
     * Page 4 of a [DocumentGroupIdentifier.UB_D_2021].
     */
    PERSON_DATA_BACK,
    /**
     * Front side of the Cover page of a vehicle registration certificate.
     */
    COVER_FRONT,
    /**
     * Back side of the Cover page of a vehicle registration certificate.
     */
    COVER_BACK,
    /**
     * Inside front side of the Cover page of a vehicle registration certificate.
     */
    COVER_FRONT_INSIDE,
    /**
     * Inside back side of the Cover page of a vehicle registration certificate.
     */
    COVER_BACK_INSIDE,
    /**
     * First [DocumentPage] of a [DocumentGroupIdentifier.FREE_DOC_GROUP].
     */
    PAGE1,
    /**
     * Second [DocumentPage] of a [DocumentGroupIdentifier.FREE_DOC_GROUP].
     */
    PAGE2,
    /**
     * Third [DocumentPage] of a [DocumentGroupIdentifier.FREE_DOC_GROUP].
     */
    PAGE3,
    /**
     * Fourth [DocumentPage] of a [DocumentGroupIdentifier.FREE_DOC_GROUP].
     */
    PAGE4,
    /**
     * None-Mandatory first page, attached as additional page.
     */
    OPTIONAL1,
    /**
     * None-Mandatory second page, attached as additional page.
     */
    OPTIONAL2,
    /**
     * None-Mandatory third page, attached as additional page.
     */
    OPTIONAL3,
    /**
     * None-Mandatory fourth page, attached as additional page.
     */
    OPTIONAL4,
    /**
     * None-Mandatory fifth page, attached as additional page.
     */
    OPTIONAL5,
    /**
     * None-Mandatory sixth page, attached as additional page.
     */
    OPTIONAL6,
    /**
     * None-Mandatory seventh page, attached as additional page.
     */
    OPTIONAL7,
    /**
     * None-Mandatory eighth page, attached as additional page.
     */
    OPTIONAL8,
    /**
     * None-Mandatory ninth page, attached as additional page.
     */
    OPTIONAL9,
    /**
     * None-Mandatory tenth page, attached as additional page.
     */
    OPTIONAL10,
    /**
     * None-Mandatory 11th page, attached as additional page.
     */
    OPTIONAL11,
    /**
     * None-Mandatory 12th page, attached as additional page.
     */
    OPTIONAL12,
    /**
     * None-Mandatory 13th page, attached as additional page.
     */
    OPTIONAL13,
    /**
     * None-Mandatory 14th page, attached as additional page.
     */
    OPTIONAL14,
    /**
     * None-Mandatory 15th page, attached as additional page.
     */
    OPTIONAL15,
    /**
     * None-Mandatory 16th page, attached as additional page.
     */
    OPTIONAL16,
    /**
     * None-Mandatory 17th page, attached as additional page.
     */
    OPTIONAL17,
    /**
     * None-Mandatory 18th page, attached as additional page.
     */
    OPTIONAL18,
    /**
     * None-Mandatory 19th page, attached as additional page.
     */
    OPTIONAL19,
    /**
     * None-Mandatory 20th page, attached as additional page.
     */
    OPTIONAL20,
}
