/*
 * Holds a session's document-capture rules and builds them from the REST context. The userEntry
 * flag and the per-document exclusion list are combined into one of three UserInputFeatureMode
 * values.
 */
package de.zalvenex.library.api.network

import de.zalvenex.library.api.model.RestDocumentFeatureContext

data class DocumentFeatureInfo(
    val requiredFields: List<String>,
    val allowedImageIdentifiers: List<String>,
    val allowedDocumentIdentifiers: List<String>,
    val forbiddenDocumentIdentifiers: List<String> = emptyList(),
    val userEntry: UserInputFeatureMode = UserInputFeatureMode.ForbiddenForAllDocuments,
) {

    companion object {

        fun newInstance(restDocumentFeatureContext: RestDocumentFeatureContext): DocumentFeatureInfo {
            // A missing exclusion list is treated as empty, meaning no document is excluded.
            val disableUserEntryForDocuments =
                restDocumentFeatureContext.disableUserEntryForDocuments ?: emptyList()
            val userEntryMode =
                if (restDocumentFeatureContext.userEntry) {
                    // Example: userEntry true with ["X"] yields
                    // AllowedButForbiddenForSomeDocuments(["X"]); true with null yields
                    // AllowedForAllDocuments; false ignores the list.
                    if (restDocumentFeatureContext.userEntry && disableUserEntryForDocuments.isEmpty()) {
                        UserInputFeatureMode.AllowedForAllDocuments
                    } else {
                        UserInputFeatureMode.AllowedButForbiddenForSomeDocuments(
                            disableUserEntryForDocuments =
                                disableUserEntryForDocuments,
                        )
                    }
                } else {
                    UserInputFeatureMode.ForbiddenForAllDocuments
                }
            // The mode is passed positionally as the fifth argument, filling userEntry. A null
            // documentsExcludes becomes an empty forbidden list.
            return DocumentFeatureInfo(
                requiredFields = restDocumentFeatureContext.fields,
                allowedImageIdentifiers = restDocumentFeatureContext.allowedImages,
                allowedDocumentIdentifiers = restDocumentFeatureContext.documents,
                forbiddenDocumentIdentifiers = restDocumentFeatureContext.documentsExcludes ?: emptyList(),
                userEntryMode,
            )
        }
    }
}
