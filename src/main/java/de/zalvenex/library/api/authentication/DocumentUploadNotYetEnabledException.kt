/*
 * Exception whose message comes from the caller through its overridden message property.
 */
package de.zalvenex.library.api.authentication

class DocumentUploadNotYetEnabledException(override val message: String) : Exception()
