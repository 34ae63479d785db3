package de.zalvenex.library.api.network

/**
 * Whether the session lets the user send the fields the card could not give, and if so whether
 * the user may type them.
 */
enum class DefectFieldsFeatureMode {
    DISABLED,
    WITHOUT_USER_ENTRY,
    WITH_USER_ENTRY
}
