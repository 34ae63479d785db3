package sf

/**
 * The support contact list could not be read from the stored content (a database error or content
 * that does not parse); the contact page shows its message in an error dialog.
 */
class ContactLoadException(cause: Throwable) : Exception(cause) {

    fun errorMessage(): String = cause?.message ?: cause.toString()
}
