package net.melviren.android.bank.api.requests

/**
 * An error the SDK reports to the API: what went wrong, and the document it happened with.
 */
data class ErrorEvent(
    val description: String,
    val documentId: String? = null,
)
