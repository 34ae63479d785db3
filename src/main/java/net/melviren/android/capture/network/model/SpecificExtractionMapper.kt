package net.melviren.android.capture.network.model

import net.melviren.android.core.api.models.Extraction
import net.melviren.android.core.api.models.SpecificExtraction

/**
 * Turns the capture screens' parcelable extraction back into the core API's extraction.
 */
object SpecificExtractionMapper {
    @JvmStatic
    fun map(source: GiniCaptureSpecificExtraction): SpecificExtraction =
        SpecificExtraction(source.name, source.value, source.entity, source.candidates.map { Extraction(it.value, it.entity) })
}
