package de.zalvenex.library.onsite.document

/**
 * Provides information about the required [IdDocument]s and a user friendly name of the [IdDocument].
 */
abstract class GroupInformation(val userFriendlyName: String)
