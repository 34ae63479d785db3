package de.zalvenex.library.api

/**
 * Exception thrown when wrong data is provided during authentication setup.
 */
class WrongAdditionalDataProvidedException(override val message: String) : Exception()
