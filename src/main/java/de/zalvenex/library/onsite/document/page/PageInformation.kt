/*
 * Serializable abstract base pairing page dimensions with a user-facing name.
 */
package de.zalvenex.library.onsite.document.page

import java.io.Serializable

abstract class PageInformation(val dimensions: Dimensions, val userFriendlyName: String) : Serializable
