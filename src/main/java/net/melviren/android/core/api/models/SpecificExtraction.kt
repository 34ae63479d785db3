package net.melviren.android.core.api.models

/**
 * One value the capture SDK read from a document, with the entity it names (an IBAN, an amount,
 * a company name).
 */
open class Extraction(val value: String, val entity: String)

/**
 * An extraction under its name (the extraction-map key), with the other values the SDK found for
 * it as candidates.
 */
class SpecificExtraction(
    val name: String,
    value: String,
    entity: String,
    val candidate: List<Extraction>
) : Extraction(value, entity)
