package de.zalvenex.iddocument

/**
 * The character set an OCR run is configured for: any text, or the OCR-B font of the MRZ.
 */
enum class OcrConfigurationType {
    UNIVERSAL,
    OCR_B
}
