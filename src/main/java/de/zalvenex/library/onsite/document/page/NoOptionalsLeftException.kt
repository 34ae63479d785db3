/*
 * Exception that overrides message with the text given at construction.
 */
package de.zalvenex.library.onsite.document.page

class NoOptionalsLeftException(override val message: String) : Exception()
