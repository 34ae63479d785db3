package de.zalvenex.library.api

/**
 * Exception thrown when a secret such as PIN or CAN is not properly formatted.
 */
class WrongSecretFormatException(override val message: String) : Exception()
