package sf

/**
 * One service of a channel multi-request: its id, the name sent beside it and the protocol codes.
 */
data class ChannelMultiRequestService(
    val id: String,
    val name: String,
    val codes: List<Int>
)
