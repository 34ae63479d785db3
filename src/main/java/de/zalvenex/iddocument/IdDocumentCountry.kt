package de.zalvenex.iddocument

/**
 * Defines the country or region associated with an ID document.
 *
 * @property AUT Austria
 * @property CHE Switzerland
 * @property CZE Czech Republic
 * @property D   Germany
 * @property ESP Spain
 * @property HRV Croatia
 * @property ITA Italy
 * @property NLD Netherlands
 * @property POL Poland
 * @property TUR Türkiye
 * @property UNDEFINED The country or region is undefined or not applicable.
 */
enum class IdDocumentCountry {
    AUT,
    CHE,
    CZE,
    /**
     * Spelled D, unlike the three-letter names; valueOf lookups need exactly this name.
     */
    D,
    ESP,
    HRV,
    ITA,
    NLD,
    POL,
    TUR,
    /**
     * Inserting constants above this one shifts its ordinal.
     */
    UNDEFINED
}
