/*
 * Exception carrying a caller-supplied message through an overridden message property.
 */
package de.zalvenex.library.onsite.documents

class NotSupportedInThisSessionException(override val message: String) : Exception()
