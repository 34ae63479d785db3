package de.zalvenex.iddocument

/**
 * The machine-readable zone's format (ICAO 9303): TD1 (3 lines of 30), TD2 (2 lines of 36),
 * TD3 (2 lines of 44), or none.
 */
enum class MrzType {
    NONE,
    TD1,
    TD2,
    TD3
}
