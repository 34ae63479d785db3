/*
 * Wraps one OcrConfigurationType as an immutable OCR configuration value.
 */
package de.zalvenex.iddocument

data class OcrConfiguration(val type: OcrConfigurationType)
