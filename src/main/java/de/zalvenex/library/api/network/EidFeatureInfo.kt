/*
 * Builds the eID feature settings from a token URL and an optional server context. The context's
 * two defect-field flags are merged into one DefectFieldsFeatureMode.
 */
package de.zalvenex.library.api.network

import de.zalvenex.library.api.model.RestEidFeatureContext
import java.net.URL

data class EidFeatureInfo(
    var tcTokenUrl: URL = URL("http://www.example.org"),
    var tcTokenTriesLeft: Int,
    val uploadDefectFieldsFeatureEnabled: DefectFieldsFeatureMode = DefectFieldsFeatureMode.DISABLED,
) {
    companion object {
        /**
         * A null context gives zero tries left and DISABLED. If enterDefectFields is true,
         * userEntry true gives WITH_USER_ENTRY and userEntry false gives WITHOUT_USER_ENTRY. If
         * enterDefectFields is false or null, the result is DISABLED.
         */
        fun newInstance(tcTokenUrl: URL, eidFeatureContext: RestEidFeatureContext?): EidFeatureInfo {
            return EidFeatureInfo(
                tcTokenUrl = tcTokenUrl,
                tcTokenTriesLeft = eidFeatureContext?.tcTokenTriesLeft ?: 0,
                uploadDefectFieldsFeatureEnabled = if (eidFeatureContext?.enterDefectFields == true &&
                    eidFeatureContext.userEntry
                ) {
                    DefectFieldsFeatureMode.WITH_USER_ENTRY
                } else if (eidFeatureContext?.enterDefectFields == true && !eidFeatureContext.userEntry) {
                    DefectFieldsFeatureMode.WITHOUT_USER_ENTRY
                } else {
                    DefectFieldsFeatureMode.DISABLED
                }
            )
        }
    }
}
