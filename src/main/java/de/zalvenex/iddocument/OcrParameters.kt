/*
 * Holds the settings for reading one field from a region by OCR, with the region and field name in
 * the constructor and every other option as a mutable property set after construction. deepCopy
 * gives a separate object whose options can be changed without affecting the source.
 */
package de.zalvenex.iddocument

import de.zalvenex.iddocument.field.FieldName

/**
 * Only region and fieldName take part in the generated equals, hashCode, toString and copy, so two
 * objects that differ only in body properties still compare equal.
 */
data class OcrParameters(var region: Region, var fieldName: FieldName?) {
    var startLabels: List<String>? = null
    var endLabels: List<String>? = null
    var firstLineKeywords: List<String>? = null
    var contextInfo: OcrContextInfo? = null
    var uppercaseResult = false
    var multilineResult = false
    var valueIsOptional = false
    var minLineHeightRelative = 0.0
    var minWordHeightRelative = 0.0
    var maxRegionWidth = 0
    var minRegionWidth = 10
    var contrastImageWidth = 0
    var startLabelOrFirstLineKeyRequired = false
    var endLabelRequired = false
    var countOfEqualResultChecks = 1
    var equalResultCheckIsMandatoryForValue = false
    var ocrConfigurationType = OcrConfigurationType.UNIVERSAL

    /**
     * Unlike copy, this carries over every body property, but the lists, contextInfo and region
     * are assigned by reference, so the copy shares those objects with the source.
     */
    fun deepCopy(): OcrParameters {
        val copy = OcrParameters(region, fieldName).apply {
            this.startLabels = this@OcrParameters.startLabels
            this.endLabels = this@OcrParameters.endLabels
            this.firstLineKeywords = this@OcrParameters.firstLineKeywords
            this.contextInfo = this@OcrParameters.contextInfo
            this.uppercaseResult = this@OcrParameters.uppercaseResult
            this.multilineResult = this@OcrParameters.multilineResult
            this.valueIsOptional = this@OcrParameters.valueIsOptional
            this.minLineHeightRelative = this@OcrParameters.minLineHeightRelative
            this.minWordHeightRelative = this@OcrParameters.minWordHeightRelative
            this.maxRegionWidth = this@OcrParameters.maxRegionWidth
            this.minRegionWidth = this@OcrParameters.minRegionWidth
            this.contrastImageWidth = this@OcrParameters.contrastImageWidth
            this.startLabelOrFirstLineKeyRequired = this@OcrParameters.startLabelOrFirstLineKeyRequired
            this.endLabelRequired = this@OcrParameters.endLabelRequired
            this.countOfEqualResultChecks = this@OcrParameters.countOfEqualResultChecks
            this.equalResultCheckIsMandatoryForValue = this@OcrParameters.equalResultCheckIsMandatoryForValue
            this.ocrConfigurationType = this@OcrParameters.ocrConfigurationType
        }
        return copy
    }
}
