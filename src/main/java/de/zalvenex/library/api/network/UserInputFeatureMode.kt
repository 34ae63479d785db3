/*
 * Models whether user entry is allowed for all documents, for none, or for all except a listed
 * set.
 */
package de.zalvenex.library.api.network

sealed class UserInputFeatureMode {
    object AllowedForAllDocuments : UserInputFeatureMode()
    data class AllowedButForbiddenForSomeDocuments(val disableUserEntryForDocuments: List<String>) : UserInputFeatureMode()
    object ForbiddenForAllDocuments : UserInputFeatureMode()
}
