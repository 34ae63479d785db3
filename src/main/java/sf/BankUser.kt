package sf

/**
 * A bank user named in a channel multi-request.
 */
data class BankUser(
    val blz: Int,
    val securityMedium: String,
    val userName: String
)
