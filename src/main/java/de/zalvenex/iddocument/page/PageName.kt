package de.zalvenex.iddocument.page

/**
 * The names of the pages a document is made of: the two sides of a card, or the pages of a passport.
 */
enum class PageName {
    FRONT,
    BACK,
    PAGE1,
    PAGE2,
    PAGE3,
    PAGE4,
    PERSON_DATA_FRONT,
    PERSON_DATA_BACK,
    COVER_FRONT,
    COVER_FRONT_INSIDE,
    COVER_BACK,
    COVER_BACK_INSIDE;

    /** The name the backend knows the page's image by: the page name in lower case. */
    val backendIdentifier: String
        get() = name.lowercase()
}
