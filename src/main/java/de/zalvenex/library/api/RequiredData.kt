package de.zalvenex.library.api

/**
 * The data the backend asks for in addition, because the card could not give it.
 */
enum class RequiredData {
    BIRTH_NAME,
    NATIONALITY,
    BIRTH_NAME_AND_NATIONALITY
}
